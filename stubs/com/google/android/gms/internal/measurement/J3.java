// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Holds the settings group L3. */
public final class J3 {
    public static final Supplier<M3> p = L3::new;
}
