/*
 * A fragment whose getContext returns a context set through enterPreviewMode in place of its
 * hosting activity.
 */
package com.welrovan.os14.launcher.graphics;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

/**
 * A {@link Fragment} whose context can be replaced by a "preview" context.
 */
public final class FragmentWithPreview extends Fragment {
    private Context mPreviewContext;

    final void enterPreviewMode(Context previewContext) {
        mPreviewContext = previewContext;
    }

    @Override
    public final Context getContext() {
        // Until enterPreviewMode is called, or after it is given null, the hosting activity is
        // returned.
        if (mPreviewContext == null) {
            return getActivity();
        }
        return mPreviewContext;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
