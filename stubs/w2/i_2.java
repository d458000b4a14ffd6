// Stand-in for the password-strength engine the code was written against, which is not served;
// a lower-cased copy of a token that can be wiped.
package w2;

public final class i_2 {
    private final char[] chars;

    private i_2(char[] chars) {
        this.chars = chars;
    }

    public static i_2 a(CharSequence text) {
        char[] chars = new char[text.length()];
        for (int index = 0; index < chars.length; index++) {
            chars[index] = Character.toLowerCase(text.charAt(index));
        }
        return new i_2(chars);
    }

    /** True when other is a CharSequence with the same characters. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CharSequence)) return false;
        CharSequence text = (CharSequence) other;
        if (text.length() != chars.length) return false;
        for (int index = 0; index < chars.length; index++) {
            if (text.charAt(index) != chars[index]) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return new String(chars).hashCode();
    }

    /** Wipes the copy. */
    public void e() {
        java.util.Arrays.fill(chars, '\0');
    }
}
