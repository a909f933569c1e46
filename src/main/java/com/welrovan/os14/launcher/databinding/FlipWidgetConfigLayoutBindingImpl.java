/*
 * Concrete binding for the flip-widget configuration screen. The static block registers thirteen
 * view ids against slots 1 to 13, and mapBindings fills a fourteen-slot array from the inflated
 * tree in one pass. The private constructor hands eight of those slots to the superclass fields,
 * and slot 0 holds the RelativeLayout root. With no variables or observed fields, the only state
 * is mDirtyFlags, which invalidateAll sets to 1 and executeBindings resets to 0.
 */
package com.welrovan.os14.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.welrovan.os14.launcher.widget.WidgetsContainerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.add_widget, 3);
        sViewsWithIds.put(R.id.empty_widget_tv, 4);
        sViewsWithIds.put(R.id.widget_rv, 5);
        sViewsWithIds.put(R.id.widget_cfg_progress, 6);
        sViewsWithIds.put(R.id.widget_edit_panel_container, 7);
        sViewsWithIds.put(R.id.flip_widget_container, 8);
        sViewsWithIds.put(R.id.reveal_view, 9);
        sViewsWithIds.put(R.id.main_content, 10);
        sViewsWithIds.put(2131296591, 11);
        sViewsWithIds.put(2131298663, 12);
        sViewsWithIds.put(2131297332, 13);
    }

    /**
     * Begins with all bits set, so hasPendingBindings is true even before invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1;

    public FlipWidgetConfigLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // 14 is one more than the highest slot in sViewsWithIds; it sizes the array that
        // mapBindings returns.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private FlipWidgetConfigLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The slot-to-field order must match the static block: for example slot 3 becomes
        // addWidget and slot 5 becomes widgetRv, the ids put at those slots above.
        super(component, root, (TextView) bindings[3], (TextView) bindings[4],
            (WidgetsContainerView) bindings[8], (FrameLayout) bindings[10], (View) bindings[9],
            (ProgressBar) bindings[6], (FrameLayout) bindings[7], (SwipeMenuRecyclerView) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here; clearing the flag is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
