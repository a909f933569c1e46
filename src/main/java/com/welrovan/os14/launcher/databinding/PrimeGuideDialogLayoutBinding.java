/*
 * Abstract binding for the prime guide dialog layout that holds eight named views as final fields
 * for direct access. It has no static inflate; PrimeGuideActivityBindingImpl obtains it through
 * its include entry.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PrimeGuideDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout getVip;

    /**
     * Root ConstraintLayout of the dialog. PrimeGuideActivityBinding uses the same field name for
     * this whole binding, so keep the two apart when editing.
     */
    @NonNull
    public final ConstraintLayout primeGuideContainer;

    @NonNull
    public final TextView primeMsg;

    @NonNull
    public final TextView watchButton;

    @NonNull
    public final ImageView watchButtonGot;

    @NonNull
    public final FrameLayout watchVideo;

    @NonNull
    public final TextView watchVideoCount;

    @NonNull
    public final TextView watchVideoMsg;

    protected PrimeGuideDialogLayoutBinding(Object dataBindingComponent, View root,
        FrameLayout getVip, ConstraintLayout primeGuideContainer, TextView primeMsg,
        TextView watchButton, ImageView watchButtonGot, FrameLayout watchVideo,
        TextView watchVideoCount, TextView watchVideoMsg) {
        // 0 observed local fields, so no change listeners are set up.
        super(dataBindingComponent, root, 0);
        this.getVip = getVip;
        this.primeGuideContainer = primeGuideContainer;
        this.primeMsg = primeMsg;
        this.watchButton = watchButton;
        this.watchButtonGot = watchButtonGot;
        this.watchVideo = watchVideo;
        this.watchVideoCount = watchVideoCount;
        this.watchVideoMsg = watchVideoMsg;
    }

}
