package androidx.activity;

import com.welrovan.os14.launcher.guide.ThemeSelectFragment;

/** The app's own job holder (not AndroidX API): kind 1 builds the theme chooser's previews. */
public final class InitPreviewsJob implements Runnable {
    private final Object target;
    private final int kind;

    public InitPreviewsJob(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ThemeSelectFragment.initPreviews((ThemeSelectFragment) target);
        }
    }
}
