package matching

/** The patterns of a match, numbered 1 (Bruteforce) to 7 (Date); 0 is none. */
object PatternType {
    /** The position of a pattern among Bruteforce, Dictionary, Spatial, Repeat, Sequence, Regex and Date; -1 for none. */
    @JvmStatic
    fun ordinal(pattern: Int): Int = pattern - 1
}
