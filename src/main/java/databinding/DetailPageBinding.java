/*
 * Holds the views of a detail-page layout for the data binding library. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree and put each view into a 13-slot array, matching
 * ids through the static table. The private constructor then casts those slots into the base
 * class's fields. There are no layout variables or observed fields, so the dirty flag is the only
 * state: invalidateAll sets it and schedules a pass, and that pass only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

public final class DetailPageBinding extends ThemeCardContentBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    /**
     * A nonzero value means a binding pass is pending. It starts as -1, with every bit set, and
     * invalidateAll resets it to 1 at the end of construction.
     */
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootFrame;

    public DetailPageBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The 13 slots are slot 0 plus the twelve table entries. A slot stays null when no view
        // under the root matches.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private DetailPageBinding(DataBindingComponent component, View root, Object[] arr) {
        // Slot order differs from field order: the theme_title view in slot 11 becomes titleText,
        // and prime_badge in slot 1 becomes badgeIcon.
        super(component, root,
                (TextView) arr[11],
                (ImageView) arr[3],
                (TextView) arr[10],
                (FrameLayout) arr[12],
                (ConstraintLayout) arr[2],
                (RecyclerView) arr[4],
                (ImageView) arr[8],
                (TextView) arr[9],
                (TextView) arr[6],
                (ImageView) arr[1]
        );
        this.dirtyFlags = -1L;

        this.rootFrame = (FrameLayout) arr[0];
        // This is cleared before setRootTag, which stores this binding on the root through its
        // tag.
        this.rootFrame.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write consistent with the reads in hasPendingBindings and
            // executeBindings when they run on different threads.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no layout variables, every id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass; afterwards hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.prime_badge, 1);
        viewIdIndex.put(R.id.container, 2);
        viewIdIndex.put(com.ironsource.sdk.mediation.R.id.back, 3);
        viewIdIndex.put(R.id.preview_list, 4);
        viewIdIndex.put(R.id.preview_spacer, 5);
        viewIdIndex.put(R.id.info_text, 6);
        viewIdIndex.put(R.id.preview_gap, 7);
        viewIdIndex.put(R.id.favorite_star, 8);
        viewIdIndex.put(R.id.icon_style_button, 9);
        viewIdIndex.put(R.id.apply_button, 10);
        viewIdIndex.put(R.id.theme_title, 11);
        viewIdIndex.put(R.id.preview_frame, 12);
    }
}
