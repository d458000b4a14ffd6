/*
 * Applies a style to any target. Implementations decide which types they accept.
 */
package style

interface ViewStyle {
    fun apply(target: Any)
}
