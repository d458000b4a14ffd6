// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

public final class v4 implements w4 {
    public static final Setting<Boolean> d = new Setting<>("measurement.collection_enabled", true);
}
