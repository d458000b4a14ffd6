// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Holds the settings group h3_2. */
public final class f3 {
    public static final Supplier<i3_2> p = h3_2::new;
}
