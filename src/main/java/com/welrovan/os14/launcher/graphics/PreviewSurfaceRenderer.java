package com.welrovan.os14.launcher.graphics;

import android.content.Context;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.SurfaceControlViewHost;
import android.view.View;

import com.welrovan.os14.launcher.util.Executors;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The live preview that another program asks for through {@link GridCustomizationsProvider}: a
 * {@link SurfaceControlViewHost} on the caller's host token, display and size. Stand-in for the
 * rendering: the surface shows a plain placeholder view, not a drawn launcher.
 */
public class PreviewSurfaceRenderer {
    private static final String KEY_HOST_TOKEN = "host_token";
    private static final String KEY_VIEW_WIDTH = "width";
    private static final String KEY_VIEW_HEIGHT = "height";
    private static final String KEY_DISPLAY_ID = "display_id";

    private final Context mContext;
    private final IBinder mHostToken;
    private final int mWidth;
    private final int mHeight;
    private final SurfaceControlViewHost mSurfaceControlViewHost;
    private boolean mDestroyed;

    /** Calls come on binder threads; the view host is made on the main thread. */
    PreviewSurfaceRenderer(Context context, Bundle bundle) throws Exception {
        mContext = context;
        // Missing keys give null for the token and 0 for the sizes and the display id.
        mHostToken = bundle.getBinder(KEY_HOST_TOKEN);
        mWidth = bundle.getInt(KEY_VIEW_WIDTH);
        mHeight = bundle.getInt(KEY_VIEW_HEIGHT);
        // getDisplay returns null for an unknown display id.
        FutureTask<SurfaceControlViewHost> host = new FutureTask<>(() -> new SurfaceControlViewHost(context,
                context.getSystemService(DisplayManager.class).getDisplay(bundle.getInt(KEY_DISPLAY_ID)), mHostToken));
        Executors.MAIN_EXECUTOR.execute(host);
        // Blocks the binder thread for up to 5 seconds. A timeout or a failure on the main thread
        // is thrown to the caller.
        mSurfaceControlViewHost = host.get(5, TimeUnit.SECONDS);
    }

    IBinder getHostToken() {
        return mHostToken;
    }

    SurfaceControlViewHost.SurfacePackage getSurfacePackage() {
        return mSurfaceControlViewHost.getSurfacePackage();
    }

    /** Run on the model's worker once the preview is made: shows the preview on the main thread. */
    void loadPreview() {
        Executors.MAIN_EXECUTOR.execute(() -> {
            // destroy may run before this queued task does; this check keeps setView off a
            // released host.
            if (mDestroyed) return;
            View view = new View(mContext);
            view.setBackgroundColor(Color.GRAY);
            mSurfaceControlViewHost.setView(view, mWidth, mHeight);
        });
    }

    /** The preview's task as app.task.ActionRunnable runs it: {@link #loadPreview}. */
    public static void runTask(PreviewSurfaceRenderer renderer) {
        renderer.loadPreview();
    }

    /** Ends the preview: its surface is released. */
    void destroy() {
        // The flag is set before release, so a preview task still queued skips its work.
        mDestroyed = true;
        mSurfaceControlViewHost.release();
    }
}
