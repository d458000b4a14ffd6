// Stand-in for the password-strength engine the code was written against, which is not served;
// the feedback keys: a warning (or null) and the suggestions.
package w2;

public final class c_2 {
    public final String a;
    public final String[] b;

    public c_2(String warning, String[] suggestions) {
        a = warning;
        b = suggestions;
    }
}
