/*
 * Exercises the InputConnection that PasswordField gives to keyboards. Backspace and forward
 * delete near TypefaceEmojiSpans take out the whole span, counted in chars or in code points,
 * through PasswordStrengthChecker.deleteSpanAndSurrounding. Content a keyboard commits by URI is
 * read into the field as text. A commit whose URI permission request throws is refused and leaves
 * the field empty.
 */
package app.ui

import android.content.ClipDescription
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.emoji2.text.EmojiMetadata
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiSpan
import app.strength.PasswordStrengthChecker
import app.strength.R
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class PasswordFieldTest {
    /**
     * JUnit makes a new test object for each test method, so every test gets a fresh activity and
     * an empty field.
     */
    private val field = Robolectric.setupActivity(MainActivity::class.java).findViewById<PasswordField>(R.id.password)
    /**
     * onCreateInputConnection fills this EditorInfo with the field's accepted content MIME types,
     * and commitContent checks the ClipDescription against those, so the same object is passed to
     * both.
     */
    private val editorInfo = EditorInfo()
    private val connection: InputConnection = field.onCreateInputConnection(editorInfo)!!

    /**
     * EmojiMetadata's constructor is not public, so it is reached by reflection. The span needs no
     * real glyph, only to be a TypefaceEmojiSpan, so a repo from the default typeface and index 0
     * do.
     */
    private fun emoji() = TypefaceEmojiSpan(ReflectionHelpers.callConstructor(EmojiMetadata::class.java,
        from(MetadataRepo::class.java, MetadataRepo.create(Typeface.DEFAULT)), from(Int::class.javaPrimitiveType, 0)))

    /** text with an emoji span from spanStart to spanEnd and the cursor (or selection) at cursor..end. */
    private fun text(text: String, spanStart: Int, spanEnd: Int, cursor: Int, end: Int = cursor) = SpannableStringBuilder(text).apply {
        setSpan(emoji(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The selection is stored as spans in this same builder, which is where the helper reads
        // the cursor from.
        Selection.setSelection(this, cursor, end)
    }

    @Test
    fun deletesAWholeEmojiSpanAtTheCursorAndPlainTextOtherwise() {
        field.setText("ab\uD83D\uDE00cd")
        field.text.setSpan(emoji(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        field.setSelection(4)
        // The pair sits at 2..4 under the span. Deleting one char before cursor 4 would split it;
        // instead both chars go, leaving "abcd".
        assertTrue(connection.deleteSurroundingText(1, 0))
        assertEquals("abcd", field.text.toString())
        field.setText("x\uD83D\uDE00")
        field.text.setSpan(emoji(), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        field.setSelection(1)
        assertTrue(connection.deleteSurroundingTextInCodePoints(0, 1))
        assertEquals("x", field.text.toString())
        // The emoji and its span are gone, so this deletes the plain x before cursor 1 as ordinary
        // text.
        assertTrue(connection.deleteSurroundingTextInCodePoints(1, 0))
        assertEquals("", field.text.toString())
    }

    @Test
    fun countsCodePointsAndRefusesBrokenPairsAndSelections() {
        // Calls the helper on a standalone text rather than the field's, so the boolean alone
        // shows whether it took the deletion.
        fun delete(text: SpannableStringBuilder, before: Int, after: Int, inCodePoints: Boolean) =
            PasswordStrengthChecker.deleteSpanAndSurrounding(connection, text, before, after, inCodePoints)
        // Two code points back from the end reach the span on x; two chars do not.
        assertFalse(delete(text("x\uD83D\uDE00", 0, 1, 3), 2, 0, false))
        val whole = text("x\uD83D\uDE00", 0, 1, 3)
        // From cursor 3, two code points pass the pair at 1..3 and then x at 0, which lies under
        // the span, so all of 0..3 is removed. Two chars stop at 1, just past the span.
        assertTrue(delete(whole, 2, 0, true))
        assertEquals("", whole.toString())
        // The char before cursor 2 is a low surrogate with no high surrogate before it, so
        // counting one code point is refused.
        assertFalse(delete(text("a\uDE00", 0, 2, 2), 1, 0, true))
        // A high surrogate alone before the cursor is half a pair and is refused.
        assertFalse(delete(text("\uD83D", 0, 1, 1), 1, 0, true))
        // After cursor 0 a high surrogate is followed by a, not a low surrogate, so the pair is
        // broken.
        assertFalse(delete(text("\uD83Da", 0, 2, 0), 0, 1, true))
        // A low surrogate at the start has no partner, so deleting forward from 0 is refused.
        assertFalse(delete(text("\uDE00a", 0, 2, 0), 0, 1, true))
        // A non-empty selection, 1..2, is refused whatever the counts.
        assertFalse(delete(text("abc", 0, 3, 1, 2), 1, 1, false))
        // A negative before count is refused.
        assertFalse(delete(text("abc", 0, 3, 1), -1, 1, false))
    }

    @Test
    fun takesContentThatTheKeyboardCommits() {
        val uri = Uri.parse("content://app.strength.test/password.txt")
        // Registers TextProvider under the URI's authority, app.strength.test, so the content
        // resolver opens the URI through it.
        Robolectric.setupContentProvider(TextProvider::class.java, uri.authority)
        val content = InputContentInfoCompat(uri, ClipDescription("password", arrayOf("text/plain")), null)
        // Flags 0 asks for no permission grant, so the field reads the provider's file straight
        // into its text.
        assertTrue(InputConnectionCompat.commitContent(connection, editorInfo, content, 0, null))
        assertEquals("correct horse", field.text.toString())
    }

    @Test
    fun refusesContentWhosePermissionCannotBeHad() {
        val content = InputContentInfoCompat(Uri.parse("content://app.strength.test/password.txt"), ClipDescription("password", arrayOf("text/plain")), null)
        // The platform InputContentInfo requests its permission through this internal token. A
        // proxy whose every call throws SecurityException makes that request fail.
        val token = Class.forName("com.android.internal.inputmethod.IInputContentUriToken")
        ReflectionHelpers.setField(content.unwrap() as InputContentInfo, "mUriToken",
            Proxy.newProxyInstance(token.classLoader, arrayOf(token)) { _, _, _ -> throw SecurityException("revoked") })
        // With the read-permission flag set, the permission is requested before reading; it
        // throws, so the commit is expected to return false.
        assertFalse(InputConnectionCompat.commitContent(connection, editorInfo, content, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null))
        assertEquals("", field.text.toString())
    }
}

/** Serves "correct horse" as plain text under any URI. */
class TextProvider : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "text/plain"
    /**
     * Every open writes a new temporary file with the same text and ignores the uri and mode;
     * deleteOnExit removes each file only when the JVM ends.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
        File.createTempFile("password", ".txt").apply { writeText("correct horse"); deleteOnExit() }, ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Only getType and openFile carry data; the other operations answer with null or 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
