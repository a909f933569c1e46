/*
 * Abstract binding for the flip-widget configuration screen that exposes eight named child views
 * as final fields, so callers reach them without findViewById. The static inflate method builds
 * the flip_widget_config_layout resource through ViewDataBinding.inflateInternal with the default
 * component. The concrete subclass fills the fields through the protected constructor.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.widget.WidgetsContainerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class FlipWidgetConfigLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView addWidget;

    @NonNull
    public final TextView emptyWidgetTv;

    @NonNull
    public final WidgetsContainerView flipWidgetContainer;

    @NonNull
    public final FrameLayout mainContent;

    @NonNull
    public final View revealView;

    @NonNull
    public final ProgressBar widgetCfgProgress;

    @NonNull
    public final FrameLayout widgetEditPanelContainer;

    @NonNull
    public final SwipeMenuRecyclerView widgetRv;

    /**
     * Passes false for attachToParent, so the caller must add getRoot() to a parent itself; root
     * only supplies layout params and may be null.
     */
    @NonNull
    public static FlipWidgetConfigLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return (FlipWidgetConfigLayoutBinding)ViewDataBinding.<FlipWidgetConfigLayoutBinding>inflateInternal
            (inflater, R.layout.flip_widget_config_layout,  root, false, DataBindingUtil.getDefaultComponent());
    }

    protected FlipWidgetConfigLayoutBinding(Object dataBindingComponent, View root,
        TextView addWidget, TextView emptyWidgetTv, WidgetsContainerView flipWidgetContainer,
        FrameLayout mainContent, View revealView, ProgressBar widgetCfgProgress,
        FrameLayout widgetEditPanelContainer, SwipeMenuRecyclerView widgetRv) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so no field
        // listeners are allocated.
        super(dataBindingComponent, root, 0);
        this.addWidget = addWidget;
        this.emptyWidgetTv = emptyWidgetTv;
        this.flipWidgetContainer = flipWidgetContainer;
        this.mainContent = mainContent;
        this.revealView = revealView;
        this.widgetCfgProgress = widgetCfgProgress;
        this.widgetEditPanelContainer = widgetEditPanelContainer;
        this.widgetRv = widgetRv;
    }

}
