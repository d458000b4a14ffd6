/*
 * Looks up every result view of the password layout once, so the checker and the tests can write
 * and read them as fields. Four groups each hold a crack time, a meter and a strength word. The
 * rest hold the warning, suggestions, guess figures, entropy, match details and character counts.
 */
package databinding

import android.view.View
import android.widget.TextView
import app.strength.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

/** The views of res/layout/password.xml, found under root. */
class PasswordBinding(root: View) {
    /**
     * JvmField exposes each view as a plain public field rather than through a getter.
     */
    @JvmField val tenBGuessesTime: TextView = root.findViewById(R.id.tenBGuessesTime)
    @JvmField val tenBGuessesStrengthMeter: LinearProgressIndicator = root.findViewById(R.id.tenBGuessesStrengthMeter)
    @JvmField val tenBGuessesStrength: MaterialTextView = root.findViewById(R.id.tenBGuessesStrength)
    @JvmField val tenKGuessesTime: TextView = root.findViewById(R.id.tenKGuessesTime)
    @JvmField val tenKGuessesStrengthMeter: LinearProgressIndicator = root.findViewById(R.id.tenKGuessesStrengthMeter)
    @JvmField val tenKGuessesStrength: MaterialTextView = root.findViewById(R.id.tenKGuessesStrength)
    /**
     * For "password1" the tests expect the four times to read less than a second, less than a
     * second, 2 seconds and 12 minutes, in the order tenB, tenK, ten, hundred.
     */
    @JvmField val tenGuessesTime: TextView = root.findViewById(R.id.tenGuessesTime)
    @JvmField val tenGuessesStrengthMeter: LinearProgressIndicator = root.findViewById(R.id.tenGuessesStrengthMeter)
    @JvmField val tenGuessesStrength: MaterialTextView = root.findViewById(R.id.tenGuessesStrength)
    @JvmField val hundredGuessesTime: TextView = root.findViewById(R.id.hundredGuessesTime)
    @JvmField val hundredGuessesStrengthMeter: LinearProgressIndicator = root.findViewById(R.id.hundredGuessesStrengthMeter)
    @JvmField val hundredGuessesStrength: MaterialTextView = root.findViewById(R.id.hundredGuessesStrength)
    /**
     * When there is nothing to report, the tests expect "Nothing to point out." in both warning
     * and suggestions.
     */
    @JvmField val warning: TextView = root.findViewById(R.id.warning)
    @JvmField val suggestions: TextView = root.findViewById(R.id.suggestions)
    /**
     * For "password1" the tests expect guesses 20, log10 1.3 and entropy 4.32 bits.
     */
    @JvmField val guesses: TextView = root.findViewById(R.id.guesses)
    @JvmField val guessesLog10: TextView = root.findViewById(R.id.guessesLog10)
    @JvmField val entropy: TextView = root.findViewById(R.id.entropy)
    @JvmField val matchDetails: TextView = root.findViewById(R.id.matchDetails)
    /**
     * Example: "Ab1 !" gives length 5 and one each of uppercase, lowercase, digit, symbol and
     * space.
     */
    @JvmField val lengthCount: TextView = root.findViewById(R.id.lengthCount)
    @JvmField val uppercaseCount: TextView = root.findViewById(R.id.uppercaseCount)
    @JvmField val lowercaseCount: TextView = root.findViewById(R.id.lowercaseCount)
    @JvmField val digitCount: TextView = root.findViewById(R.id.digitCount)
    @JvmField val symbolCount: TextView = root.findViewById(R.id.symbolCount)
    @JvmField val spaceCount: TextView = root.findViewById(R.id.spaceCount)
}
