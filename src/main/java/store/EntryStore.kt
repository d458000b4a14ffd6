/*
 * Holds the loaded entries for the whole process, created empty on first access.
 */
package store

import model.Entry

object EntryStore {
    /** The loaded entries: one list, refilled in place by each load. */
    val entries: Lazy<MutableList<Entry>> = lazy { mutableListOf() }
}
