/*
 * Robolectric tests of the analysis screen and of PasswordStrengthChecker. type drives the real
 * field and advances the main looper, so the delayed button state can be checked at exact times.
 * analyse skips the screen and fills a fresh binding directly. Expected texts are the English
 * resources, except in the locale test, which expects the Swedish file to be read.
 */
package app.strength

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.clipboard.ResultUtils
import app.ui.MainActivity
import app.ui.fragments.InsetFragment
import databinding.PasswordBinding
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalysisTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, field and
     * button.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val field = activity.findViewById<EditText>(R.id.password)
    private val button = activity.findViewById<View>(R.id.analyse)

    private fun type(text: String, millis: Long = 300) {
        field.setText(text)
        // Advancing the main looper by millis runs only the tasks that fall due within that time.
        // The default of 300 covers the button delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    private fun analyse(password: String): PasswordBinding {
        val context = RuntimeEnvironment.getApplication()
        // Inflated without a parent, so these views sit outside any window, and the checker still
        // writes to them.
        val binding = PasswordBinding(LayoutInflater.from(context).inflate(R.layout.password, null))
        // Reuses InsetFragment's shared engine, so repeated calls do not build it again.
        PasswordStrengthChecker(InsetFragment.engine, password, binding, context, ResultUtils(context))
        return binding
    }

    /**
     * Gives the character counts in binding order: length, uppercase, lowercase, digits, symbols,
     * spaces.
     */
    private fun PasswordBinding.counts() =
        listOf(lengthCount, uppercaseCount, lowercaseCount, digitCount, symbolCount, spaceCount).map { it.text.toString() }

    @Test
    fun ratesATypedPasswordOnTheScreen() {
        // Reads the same views the screen shows, because the activity's decor view holds the
        // analysis layout.
        val shown = PasswordBinding(activity.window.decorView)
        type("password1")
        // The asserts read the views right after the click, with no looper idling.
        button.performClick()
        assertEquals("This is close to a password that is used very often.", shown.warning.text.toString())
        assertEquals("Add one or two more words; rarer words are better.", shown.suggestions.text.toString())
        assertEquals(listOf("less than a second", "less than a second", "2 seconds", "12 minutes"),
            listOf(shown.tenBGuessesTime, shown.tenKGuessesTime, shown.tenGuessesTime, shown.hundredGuessesTime).map { it.text.toString() })
        assertEquals("Weak", shown.hundredGuessesStrength.text.toString())
        // Weak with progress 25 is level 1, which fits the hundred-guesses time of 12 minutes
        // being under a day.
        assertEquals(25, shown.hundredGuessesStrengthMeter.progress)
        // 20 guesses give log10 1.301, shown as 1.3, and log2 20 is about 4.32 bits.
        assertEquals(listOf("20", "1.3", "4.32 bits"), listOf(shown.guesses, shown.guessesLog10, shown.entropy).map { it.text.toString() })
        assertTrue(shown.matchDetails.text.startsWith("1) \"password\"\nPattern: Dictionary"))
        // "password1" has 9 characters: no uppercase, 8 lowercase, 1 digit, no symbols and no
        // spaces.
        assertEquals(listOf("9", "0", "8", "1", "0", "0"), shown.counts())

        type("Hx7\$kq!Zp2@vN9#m")
        button.performClick()
        assertEquals("6.44 x 1021", shown.guesses.text.toString())
        assertEquals("Nothing to point out.", shown.warning.text.toString())
        assertEquals("Nothing to point out.", shown.suggestions.text.toString())
        // centuries is level 4, so the meter below is full at 100.
        assertEquals("centuries", shown.tenBGuessesTime.text.toString())
        assertEquals("Strong", shown.tenBGuessesStrength.text.toString())
        assertEquals(100, shown.tenBGuessesStrengthMeter.progress)
    }

    @Test
    fun enablesTheButton300MsAfterTypingOnlyWhenThereIsText() {
        // Trace: 299 ms after "a", nothing has run yet. Typing "ab" cancels that task and starts a
        // new 300 ms wait, so after another 299 ms the button is still off, and one more
        // millisecond enables it.
        type("a", 299)
        assertFalse(button.isEnabled)
        type("ab", 299)
        assertFalse(button.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(button.isEnabled)
        // After the full 300 ms, empty text leaves the button disabled.
        type("")
        assertFalse(button.isEnabled)
    }

    @Test
    fun warnsAndSuggestsByTheLongestMatchOrTheCrackTime() {
        // Each triple holds a password, a fragment of the expected warning and a fragment of the
        // last suggestion line. The final rows pick their texts by crack time, for example under a
        // day for the empty password.
        listOf(
            Triple("password", "ten most used", "more words"),
            Triple("sunshine", "hundred most used", "more words"),
            Triple("elephant", "used very often", "more words"),
            Triple("rhinoceros", "A single word", "more words"),
            Triple("Rhinoceros", "A single word", "capital first letter"),
            Triple("retupmoc", "A single word", "spelled backwards"),
            Triple("Tr0ub4dour", "A single word", "look-alike symbols"),
            Triple("michelle", "A name on its own", "more words"),
            Triple("JENNIFER", "A name on its own", "all in capitals"),
            Triple("michelle1", "Common first names", "more words"),
            Triple("xcvbnm", "straight row", "path longer"),
            Triple("zxcvfr", "Short shapes", "path longer"),
            Triple("zzzzzzzz", "\"aaa\"", "repeated words"),
            Triple("xqxqxqxq", "\"abcabcabc\"", "repeated words"),
            Triple("abcdef", "abc or 6543", "runs of letters"),
            Triple("2019", "Recent years", "recent years"),
            Triple("12-05-91", "Dates", "dates and years"),
            Triple("", "in under a day", "are not required"),
            Triple("qx7#", "in under a day", "more words"),
            Triple("Hx7\$kq!Zp2@v", "in under a year", "Nothing to point out"),
            Triple("Hx7\$kq!Zp2@vN", "in under a century", "Nothing to point out"),
        ).forEach { (password, warning, suggestion) ->
            val shown = analyse(password)
            // The message carries the password and the shown text, so a failing row can be found
            // at once.
            assertTrue("$password: ${shown.warning.text}", shown.warning.text.contains(warning))
            assertTrue("$password: ${shown.suggestions.text}", shown.suggestions.text.lines().last().contains(suggestion))
        }
    }

    @Test
    fun detailsEachMatchByItsPattern() {
        // Each password maps to fragments that must all appear in its match details. The
        // multi-line fragments also fix the order of year, month, day and separator.
        mapOf(
            "Tr0ub4dour&3" to listOf("Guesses (log10): 5.13", "Dictionary: wikipedia", "Rank: 16677", "Substitutions: 0 -> o, 4 -> a", "Pattern: Bruteforce"),
            "michelle1" to listOf("Dictionary: names"),
            "smithjones" to listOf("Dictionary: surnames"),
            "zzzzzzzz" to listOf("Repeated part: z", "Repeated 8 times"),
            "abcdef" to listOf("Sequence: lower", "Sequence space: 26", "Ascending: true"),
            "xcvbnm" to listOf("Keyboard: Qwerty", "Turns: 1", "Shifted keys: 0"),
            "2019" to listOf("Regex: recent_year"),
            "1.5.1991" to listOf("Year: 1991\nMonth: 5\nDay: 1\nSeparator: ."),
            "20190512" to listOf("Year: 2019\nMonth: 12\nDay: 5"),
        ).forEach { (password, lines) ->
            val details = analyse(password).matchDetails.text.toString()
            lines.forEach { assertTrue("$password: $details", details.contains(it)) }
        }
        // Fields are printed only when a match has them: a date with no separator lists none, and
        // rhinoceros gets no Rank line.
        assertFalse(analyse("20190512").matchDetails.text.contains("Separator"))
        assertFalse(analyse("rhinoceros").matchDetails.text.contains("Rank"))
    }

    @Test
    fun countsEachKindOfCharacter() {
        // "Ab1 !" has 5 characters, one each of uppercase, lowercase, digit, symbol and space.
        assertEquals(listOf("5", "1", "1", "1", "1", "1"), analyse("Ab1 !").counts())
    }

    @Test
    fun aTranslatedLanguageReadsItsOwnFile() {
        val before = Locale.getDefault()
        // Changing the default locale makes the checker read the sv messages. The finally block
        // restores the old locale, so later tests still get English.
        Locale.setDefault(Locale("sv"))
        try {
            assertEquals("Det här lösenordet är ett av de tio mest använda.", analyse("password").warning.text.toString())
        } finally {
            Locale.setDefault(before)
        }
    }
}
