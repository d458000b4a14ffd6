// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

/** One setting: a name and its value, the default until set is called. */
public final class Setting<T> {
    public final String name;
    private T value;

    public Setting(String name, T defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    public T a() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
