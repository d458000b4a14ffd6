/*
 * Decides whether a character counts as a space. The rule is left to the implementation.
 */
package matching

interface Matchable {
    fun isSpace(c: Char): Boolean
}
