// Stand-in for the component plumbing of a Google app-platform SDK, which is not available here:
// a qualified key; each instance is a key of its own.
package S1;

public final class r_2<T> {
}
