// Stand-in for the password-strength engine the code was written against, which is not served;
// the feedback keys with the bundle that translates them.
package w2;

import java.util.ResourceBundle;

public final class b_2 {
    public final String a;
    public final String[] b;
    public ResourceBundle d;

    public b_2(String warning, String[] suggestions) {
        a = warning;
        b = suggestions;
    }
}
