// Stand-in for the component plumbing of a Google app-platform SDK, which is not available here:
// a heartbeat consumer.
package W1;

public interface d {
}
