// Stand-in for the password-strength engine the code was written against, which is not served;
// the capitalisation patterns of a token.
package x2;

import java.util.regex.Pattern;

public final class b_2 {
    /** A capitalised word: one upper-case letter, then no other. */
    public static final Pattern p = Pattern.compile("^[A-Z][^A-Z]+$");
    /** No lower-case letter at all. */
    public static final Pattern r = Pattern.compile("^[^a-z]+$");
}
