// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

public final class L3 implements M3 {
    public static final Setting<Boolean> a = new Setting<>("measurement.upload_enabled", false);
}
