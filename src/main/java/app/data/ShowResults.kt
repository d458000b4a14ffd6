/*
 * Three small actions run after a file load. Two show a short toast through the source's context.
 * The third casts the source to MultiPwdFragment and refreshes its list, so it needs that screen
 * as its source.
 */
package app.data

import android.widget.Toast
import app.strength.R
import com.iyps.fragments.multipwd.MultiPwdFragment

/** Says that the picked file was not found. */
class ShowFileNotFound(val source: FileSource) {
    fun run() = Toast.makeText(source.requireHostContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show()
}

/** Says that the picked file could not be read. */
class ShowReadError(val source: FileSource) {
    fun run() = Toast.makeText(source.requireHostContext(), R.string.read_error, Toast.LENGTH_SHORT).show()
}

/** Shows the entries that were loaded. */
class ShowLoadedEntries(val source: FileSource) {
    fun run() = (source as MultiPwdFragment).showEntries()
}
