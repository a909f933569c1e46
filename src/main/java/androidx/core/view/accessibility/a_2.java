package androidx.core.view.accessibility;

import android.util.MutableInt;

/** The app's own helper that sets a mutable counter. */
public final class a_2 {
    public static void x(MutableInt mi, int value) {
        mi.value = value;
    }
}
