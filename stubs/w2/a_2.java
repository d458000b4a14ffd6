// Stand-in for the password-strength engine the code was written against, which is not served;
// the seconds to crack at four guess rates.
package w2;

public final class a_2 {
    public double a;
    public double b;
    public double c;
    public double d;
}
