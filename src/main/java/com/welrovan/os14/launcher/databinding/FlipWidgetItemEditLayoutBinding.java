/*
 * Abstract binding for the flip-widget edit panel, holding seven ShapeableImageView items and the
 * ConstraintLayout that contains them. inflate builds the flip_widget_item_edit_layout resource
 * through ViewDataBinding.inflateInternal, taking a DragLayer as the prospective parent. The
 * concrete subclass supplies the views through the protected constructor.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.os14.launcher.DragLayer;
import com.welrovan.os14.launcher.R;

public abstract class FlipWidgetItemEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView widgetConfigColorItem1;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem2;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem3;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem4;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem5;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem6;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem7;

    /**
     * Parent of the seven items; the concrete binding passes the root view here.
     */
    @NonNull
    public final ConstraintLayout widgetConfigColorLayout;

    /**
     * The parameter type is DragLayer rather than a general ViewGroup, so callers can pass only
     * that container or null; because attachToParent is false it contributes layout params only,
     * and the caller attaches the root.
     */
    @NonNull
    public static FlipWidgetItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DragLayer root) {
        return (FlipWidgetItemEditLayoutBinding)ViewDataBinding.<FlipWidgetItemEditLayoutBinding>inflateInternal
            (inflater, R.layout.flip_widget_item_edit_layout,  root, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The items keep their 1-to-7 numbering in the field names, so code that picks one by index
     * has to map index n to widgetConfigColorItemN itself.
     */
    protected FlipWidgetItemEditLayoutBinding(Object dataBindingComponent, View root,
        ShapeableImageView widgetConfigColorItem1, ShapeableImageView widgetConfigColorItem2,
        ShapeableImageView widgetConfigColorItem3, ShapeableImageView widgetConfigColorItem4,
        ShapeableImageView widgetConfigColorItem5, ShapeableImageView widgetConfigColorItem6,
        ShapeableImageView widgetConfigColorItem7, ConstraintLayout widgetConfigColorLayout) {
        // Zero observed local fields, so no listeners are created for this binding.
        super(dataBindingComponent, root, 0);
        this.widgetConfigColorItem1 = widgetConfigColorItem1;
        this.widgetConfigColorItem2 = widgetConfigColorItem2;
        this.widgetConfigColorItem3 = widgetConfigColorItem3;
        this.widgetConfigColorItem4 = widgetConfigColorItem4;
        this.widgetConfigColorItem5 = widgetConfigColorItem5;
        this.widgetConfigColorItem6 = widgetConfigColorItem6;
        this.widgetConfigColorItem7 = widgetConfigColorItem7;
        this.widgetConfigColorLayout = widgetConfigColorLayout;
    }

}
