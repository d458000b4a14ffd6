/*
 * Examples: clamp(12, 0, 10) is 10, and clamp(5, 8, 3) is 8.
 */
package util

object Numbers {
    /** value kept within min and max; min wins when max is below it. */
    fun clamp(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))
}
