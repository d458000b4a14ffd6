/*
 * Gives one untyped value through a single method, so callers must cast the result.
 */
package app.strength

/** Gives one setting; which one is up to the implementation. */
interface ValueSource {
    fun getSetting(): Any?
}
