// Stand-in for the component plumbing of a Google app-platform SDK, which is not available here:
// a factory that builds one component from a container.
package S1;

public interface e_2 {
    Object c(B.k_2 container);
}
