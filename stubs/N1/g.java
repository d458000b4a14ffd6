// Stand-in for the component plumbing of a Google app-platform SDK, which is not available here:
// the app, known by its persistence key.
package N1;

public final class g {
    private final String persistenceKey;

    public g(String persistenceKey) {
        this.persistenceKey = persistenceKey;
    }

    public String c() {
        return persistenceKey;
    }
}
