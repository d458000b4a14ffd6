// Stand-in for the component plumbing of a Google app-platform SDK, which is not available here:
// the heartbeat controller, holding the five values it is built from.
package W1;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class c_2 {
    public final Context context;
    public final String persistenceKey;
    public final Set<d> consumers;
    public final Supplier<e2.b_2> userAgentPublisher;
    public final Executor executor;

    public c_2(Context context, String persistenceKey, Set<d> consumers, Supplier<e2.b_2> userAgentPublisher, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentPublisher = userAgentPublisher;
        this.executor = executor;
    }
}
