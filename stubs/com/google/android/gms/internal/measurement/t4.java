// Stand-in for the measurement settings of a Google service, which is not available here.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Holds the settings group v4. */
public final class t4 {
    public static final Supplier<w4> p = v4::new;
}
