// Stand-in for the password-strength engine the code was written against, which is not served;
// one match: a pattern over a token of the password.
package z2;

public final class o_2 {
    /** 0 none, 1 Bruteforce, 2 Dictionary, 3 Spatial, 4 Repeat, 5 Sequence, 6 Regex, 7 Date. */
    public int a;
    /** First and last index of the token in the password. */
    public int b;
    public int c;
    public CharSequence d;
    /** Dictionary: rank, name, reversed, l33t, substitutions like "[4 -> a]". */
    public int f;
    public String g;
    public boolean h;
    public boolean i;
    public String k;
    /** Sequence: name, space, ascending. */
    public String l;
    public int m;
    public boolean n;
    /** Regex name. */
    public String o;
    /** Repeat: base token, count. */
    public String p;
    public int q;
    /** Spatial: keyboard graph, turns, shifted count. */
    public String r;
    public int s;
    public Integer t;
    /** Date: separator, day, month, year. */
    public String u = "";
    public int v;
    public int w;
    public int x;
    /** log10 of the guesses. */
    public Double A;

    public int a() {
        return d.length();
    }
}
