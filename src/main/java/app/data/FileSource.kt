/*
 * Gives the file-result actions the host screen's context and lifecycle without tying them to a
 * Fragment type.
 */
package app.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** The screen that passwords are loaded into from a file. */
interface FileSource : LifecycleOwner {
    fun requireHostContext(): Context
}
