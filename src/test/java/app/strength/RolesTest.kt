/*
 * Checks the roles a PasswordStrengthChecker takes on, chosen by the int kind it is built with. It
 * reads a measurement setting, sorts characters into whitespace or not, serves as a
 * ViewModelProvider factory, and has a two-argument form fixed to kind 10.
 */
package app.strength

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import checks.NullChecks
import com.google.android.gms.internal.measurement.L3
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.v4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RolesTest {
    @Test
    fun readsTheMeasurementSettingOfItsKind() {
        // Each setting gets a value other than its declared default, so a kind that ignored the
        // setting and returned the default would fail.
        v4.d.set(false)
        h3_2.E.set("https://127.0.0.1/upload")
        h3_2.Z.set(4294967297L)
        L3.a.set(true)
        try {
            assertEquals(false, PasswordStrengthChecker(0).getSetting())
            assertEquals("https://127.0.0.1/upload", PasswordStrengthChecker(1).getSetting())
            // 4294967297 is 2^32 + 1, and the expected value is the Int 1, its low 32 bits: kind 2
            // narrows the long rather than passing it through.
            assertEquals(1, PasswordStrengthChecker(2).getSetting())
            assertEquals(true, PasswordStrengthChecker(11).getSetting())
        } finally {
            // The Setting fields are static and live for the whole JVM, so their declared defaults
            // are put back even when an assertion fails.
            v4.d.set(true)
            h3_2.E.set("")
            h3_2.Z.set(1000L)
            L3.a.set(false)
        }
    }

    @Test
    fun tellsWhitespaceApart() {
        val matcher = PasswordStrengthChecker(0)
        assertTrue(matcher.isSpace(' ') && matcher.isSpace('\t') && matcher.isSpace('\n'))
        // U+00A0, the no-break space, must not count; Character.isSpaceChar would count it, while
        // Character.isWhitespace would not.
        assertFalse(matcher.isSpace('a') || matcher.isSpace('\u00A0'))
    }

    @Test
    fun makesItsViewModelThroughViewModelProvider() {
        val provider = ViewModelProvider(ViewModelStore(), PasswordStrengthChecker(0))
        val model = provider[StrengthViewModel::class.java]
        // Both get overloads key the store by the class name, so this returns the stored instance
        // without calling the factory again.
        assertSame(model, provider[StrengthViewModel::class])
        assertTrue(PasswordStrengthChecker(0).create(StrengthViewModel::class.java) is StrengthViewModel)
    }

    @Test
    fun buildsTheKind10CheckerOnlyFromTwoArguments() {
        assertEquals(10, PasswordStrengthChecker(NullChecks(), NullChecks()).kind)
        assertThrows(NullPointerException::class.java) { PasswordStrengthChecker(NullChecks(), null) }
    }
}
