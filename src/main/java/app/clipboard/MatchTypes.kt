/*
 * A fixed table indexed by PatternType.ordinal, so pattern 1 reads its first entry.
 */
package app.clipboard

object MatchTypes {
    /** The case of the match details for each PatternType ordinal. */
    @JvmField
    val mapping = intArrayOf(0, 1, 5, 2, 3, 6, 4)
}
