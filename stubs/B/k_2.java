// Stand-in with two roles. For the password-strength engine, which is not served: the display
// texts of the four crack times (a to d, in the order of w2.a_2). For the component plumbing of a
// Google app-platform SDK, which is not available here: the container that components are built
// from, holding values by type or by qualified key.
package B;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public final class k_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;

    private final Map<Object, List<Object>> values = new HashMap<>();

    /** Adds a value under a type or a qualified key (S1.r_2). */
    public k_2 put(Object key, Object value) {
        List<Object> list = values.get(key);
        if (list == null) {
            list = new ArrayList<>();
            values.put(key, list);
        }
        list.add(value);
        return this;
    }

    /** The first value of a type, or null. */
    public <T> T b(Class<T> type) {
        return first(type);
    }

    /** Every value of a type. */
    @SuppressWarnings("unchecked")
    public <T> Set<T> z(Class<T> type) {
        List<Object> list = values.get(type);
        return list == null ? new LinkedHashSet<>() : new LinkedHashSet<>((List<T>) list);
    }

    /** Gives the first value of a type when asked. */
    public <T> Supplier<T> c(Class<T> type) {
        return () -> b(type);
    }

    /** The first value under a qualified key, or null. */
    public <T> T h(S1.r_2<T> key) {
        return first(key);
    }

    @SuppressWarnings("unchecked")
    private <T> T first(Object key) {
        List<Object> list = values.get(key);
        return list == null ? null : (T) list.get(0);
    }
}
