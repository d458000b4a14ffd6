/*
 * Loads a raw resource into Properties. The reader is closed after loading, even when loading
 * fails.
 */
package util

import android.content.Context
import java.util.Properties

object PropertiesLoader {
    /** Reads a raw resource as UTF-8 properties. */
    @JvmStatic
    fun load(context: Context, id: Int): Properties = Properties().apply {
        context.resources.openRawResource(id).reader().use { load(it) }
    }
}
