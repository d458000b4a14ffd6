package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import app.strength.PasswordStrengthChecker
import app.ui.callbacks.ViewEventHandler

/**
 * The password field: the keyboard's content goes to ViewEventHandler, which hands it back to the
 * field as text, and a deletion around the cursor takes emoji spans whole.
 */
class PasswordField(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    init {
        ViewCompat.setOnReceiveContentListener(this, CONTENT_TYPES) { _, payload ->
            for (index in 0 until payload.clip.itemCount) {
                // Each clip item is turned into text and replaces the selection, or is inserted at
                // the cursor when nothing is selected. min and max allow for a selection made
                // backwards.
                val added = payload.clip.getItemAt(index).coerceToText(context)
                text.replace(minOf(selectionStart, selectionEnd), maxOf(selectionStart, selectionEnd), added)
            }
            // Returning null reports that all content was consumed, so no default handling
            // follows.
            null
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // When the base field offers no connection, none is returned and nothing is wrapped.
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        EditorInfoCompat.setContentMimeTypes(outAttrs, CONTENT_TYPES)
        val withContent = InputConnectionCompat.createWrapper(connection, outAttrs, ViewEventHandler(0, this))
        return object : InputConnectionWrapper(withContent, true) {
            // A true result from deleteSpanAndSurrounding ends the call. On false the default
            // delete runs. The last argument is false here and true in the code-point variant
            // below.
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean =
                PasswordStrengthChecker.deleteSpanAndSurrounding(this, text, beforeLength, afterLength, false) ||
                    super.deleteSurroundingText(beforeLength, afterLength)

            override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean =
                PasswordStrengthChecker.deleteSpanAndSurrounding(this, text, beforeLength, afterLength, true) ||
                    super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
        }
    }

    private companion object {
        val CONTENT_TYPES = arrayOf("text/*")
    }
}
