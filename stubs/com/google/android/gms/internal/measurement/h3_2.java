// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

public final class h3_2 implements i3_2 {
    public static final Setting<String> E = new Setting<>("measurement.upload_url", "");
    public static final Setting<Long> Z = new Setting<>("measurement.max_events_per_day", 1000L);
}
