// Stand-in for the password-strength engine the code was written against, which is not served;
// the result: guesses, their log10, crack seconds, display texts, feedback and the matches that
// cover the password.
package w2;

import java.util.List;

public final class h_2 {
    public double a;
    public double b;
    public a_2 c;
    public B.k_2 d;
    public c_2 e;
    public List<z2.o_2> f;
}
