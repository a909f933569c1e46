package com.welrovan.os14.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.views.InterceptFrameLayout;

/** Holds the views of one widget row of the flip widget config screen. */
public abstract class FlipWidgetConfigItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout flipWidgetItem;

    @NonNull
    public final AppCompatImageView widgetDelete;

    @NonNull
    public final ImageView widgetEdit;

    @NonNull
    public final InterceptFrameLayout widgetPreview;

    @NonNull
    public final TextView widgetTitle;

    @NonNull
    public static FlipWidgetConfigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // attachToParent is false: root only supplies layout params, and the caller must add the
        // view itself.
        return ViewDataBinding.<FlipWidgetConfigItemBinding>inflateInternal(inflater,
                R.layout.flip_widget_config_item, root, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The views come from the generated subclass, already found in the inflated row.
     */
    protected FlipWidgetConfigItemBinding(Object dataBindingComponent, View root,
        ConstraintLayout flipWidgetItem, AppCompatImageView widgetDelete, ImageView widgetEdit,
        InterceptFrameLayout widgetPreview, TextView widgetTitle) {
        // 0 observed fields: nothing in this row is watched for changes.
        super(dataBindingComponent, root, 0);
        this.flipWidgetItem = flipWidgetItem;
        this.widgetDelete = widgetDelete;
        this.widgetEdit = widgetEdit;
        this.widgetPreview = widgetPreview;
        this.widgetTitle = widgetTitle;
    }
}
