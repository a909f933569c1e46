package pager;

import com.welrovan.os14.launcher.Utilities;

/** Holds the platform check under the name some callers use; it is {@link Utilities#ATLEAST_LOLLIPOP}. */
public final class PlatformVersion {
    /**
     * Fixed when the class loads, since the platform version cannot change while the app runs.
     */
    public static final boolean atLeastLollipop = Utilities.ATLEAST_LOLLIPOP;

    private PlatformVersion() {
    }
}
