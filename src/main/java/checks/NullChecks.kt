/*
 * An empty class with no members or behaviour of its own.
 */
package checks

class NullChecks
