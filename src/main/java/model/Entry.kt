package model

/** One line of a loaded file. */
data class Entry(val text: String)
