/*
 * Binds a layout with a RelativeLayout root. The constructor locates twelve slots and exposes the
 * root and the frame in slot 8 through the parent's fields. It casts the remaining ten located
 * views only to check their types. mDirtyFlags is guarded by the object lock: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.SlideButton;
import com.welrovan.theme.store.TransformSetImageView;
import com.welrovan.theme.store.progress.MyProgressBar;

public final class ProgressBarBinding extends BaseRelativeFrameBinding {
    /**
     * Each key is a view id and each value a slot from 1 to 11 that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.set_wallpaper_image, 1);
        sViewsWithIds.put(R.id.preview_spacer, 2);
        sViewsWithIds.put(2131297670, 3);
        sViewsWithIds.put(R.id.set_wallpaper_button, 4);
        sViewsWithIds.put(2131298150, 5);
        sViewsWithIds.put(2131296870, 6);
        sViewsWithIds.put(2131297672, 7);
        sViewsWithIds.put(R.id.set_wallpaper_bar, 8);
        sViewsWithIds.put(R.id.progressBar1, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(2131298022, 11);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ProgressBarBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Twelve slots: the root at 0 and slots 1 to 11 from the id map.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    private ProgressBarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent's relativeLayout field gets the root itself (slot 0), and frameLayout gets
        // slot 8, the view with id set_wallpaper_bar.
        super(dataBindingComponent, view, (RelativeLayout) bindings[0], (FrameLayout) bindings[8]);
        // Views without a field are only type-checked
        ImageView imageView = (ImageView) bindings[10];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        ImageView imageView2 = (ImageView) bindings[6];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView4 = (ImageView) bindings[7];
        MyProgressBar myProgressBar = (MyProgressBar) bindings[9];
        LinearLayout linearLayout = (LinearLayout) bindings[11];
        TransformSetImageView transformSetImageView = (TransformSetImageView) bindings[1];
        SlideButton slideButton = (SlideButton) bindings[5];
        Button button = (Button) bindings[4];
        this.mDirtyFlags = -1L;
        // The root is cast again from slot 0, the same object passed to the parent as
        // relativeLayout, so its tag can be cleared before the binding is stored on it.
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[0];
        relativeLayout2.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules the first rebind, which resets it to 0.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
