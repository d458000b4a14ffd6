// Stand-in for the password-strength engine the code was written against, which is not served;
// the engine, built once per process.
package w2;

public final class j_2 {
    public final F0.i_2 a = new F0.i_2();
}
