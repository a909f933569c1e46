/*
 * Carries two app lists to the theme chooser fragment; run passes them to the fragment's static
 * applyPreviewInfos only when kind is 1.
 */
package runnables;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.guide.ThemeSelectFragment;

import java.util.List;

/** Hands the preview apps built in the background to the theme chooser (kind 1), on the UI thread. */
public final class PreviewUpdateRunnable implements Runnable {
    private final ThemeSelectFragment fragment;
    private final List<AppInfo> internalApps;
    private final int kind;
    private final List<AppInfo> wallpaperApps;

    public PreviewUpdateRunnable(ThemeSelectFragment fragment, List<AppInfo> internalApps, int kind,
            List<AppInfo> wallpaperApps) {
        this.fragment = fragment;
        this.internalApps = internalApps;
        this.kind = kind;
        this.wallpaperApps = wallpaperApps;
    }

    @Override
    public void run() {
        // For any other kind, run does nothing and the lists are not used.
        if (kind == 1) {
            ThemeSelectFragment.applyPreviewInfos(fragment, internalApps, wallpaperApps);
        }
    }
}
