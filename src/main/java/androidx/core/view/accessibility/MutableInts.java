package androidx.core.view.accessibility;

import android.util.MutableInt;

/** The app's own helper that sets a mutable counter. */
public final class MutableInts {
    public static void set(MutableInt mi, int value) {
        mi.value = value;
    }
}
