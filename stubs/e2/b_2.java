// Stand-in for the component plumbing of a Google app-platform SDK, which is not available here:
// a user-agent publisher.
package e2;

public interface b_2 {
}
