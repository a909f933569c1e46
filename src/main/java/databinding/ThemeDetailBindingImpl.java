/*
 * Fills ThemeDetailBinding from a layout rooted at a ConstraintLayout. mapBindings walks the tree
 * into 23 slots, with the root at 0 and the 22 ids of sViewsWithIds at 1 to 22. Fifteen slots are
 * cast and passed to the superclass constructor. Seven more (1, 8, 11, 14, 15, 17, 20) are cast
 * and kept only as locals, and the root only has its tag cleared. Nothing is bound, so the dirty
 * flag only tracks whether a rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.util.FlowLayout;
import com.liveeffectlib.views.BackEditText;

@SuppressWarnings("unused")
public final class ThemeDetailBindingImpl extends ThemeDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Each id gets the next slot in order; slot 0 is left for the root.
        sViewsWithIds.put(R.id.searchLayout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.iconToolbarPadding, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
        sViewsWithIds.put(R.id.searchDeleteBtn, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.scroll_container, 7);
        sViewsWithIds.put(R.id.tagsFlowA, 8);
        sViewsWithIds.put(R.id.layoutA, 9);
        sViewsWithIds.put(R.id.titleA, 10);
        sViewsWithIds.put(R.id.tagsFlowB, 11);
        sViewsWithIds.put(R.id.layoutB, 12);
        sViewsWithIds.put(R.id.titleB, 13);
        sViewsWithIds.put(R.id.tagsFlowC, 14);
        sViewsWithIds.put(R.id.layoutC, 15);
        sViewsWithIds.put(R.id.titleC, 16);
        sViewsWithIds.put(R.id.tagsFlowD, 17);
        sViewsWithIds.put(R.id.layoutD, 18);
        sViewsWithIds.put(R.id.titleD, 19);
        sViewsWithIds.put(R.id.tagsFlowE, 20);
        sViewsWithIds.put(R.id.layoutE, 21);
        sViewsWithIds.put(R.id.titleE, 22);
    }

    public ThemeDetailBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // 23 slots: 22 table entries plus the root. The count must grow if the table does.
        this(component, view, ViewDataBinding.mapBindings(component, view, 23, null, sViewsWithIds));
    }

    private ThemeDetailBindingImpl(DataBindingComponent component, View view, Object[] mapBindings) {
        // Which slot reaches each field is fixed by these indices, not by the id names: imageLeft
        // 2, clearButton 5, searchEdit 4, tagsFlowA 16, tagsFlowB 19, titleA 18, tagsFlowC 22,
        // titleB 21, tagsFlowD 13, titleC 12, tagsFlowE 10, titleD 9, searchResultView 6,
        // frameContainer 3, scrollContainer 7. Each cast must match the view in that slot, or
        // construction throws ClassCastException.
        super(component, view,
                ((ImageView) mapBindings[2]),
                ((ImageView) mapBindings[5]),
                ((BackEditText) mapBindings[4]),
                ((FlowLayout) mapBindings[16]),
                ((FlowLayout) mapBindings[19]),
                ((TextView) mapBindings[18]),
                ((FlowLayout) mapBindings[22]),
                ((TextView) mapBindings[21]),
                ((FlowLayout) mapBindings[13]),
                ((TextView) mapBindings[12]),
                ((FlowLayout) mapBindings[10]),
                ((TextView) mapBindings[9]),
                ((RecyclerView) mapBindings[6]),
                ((FrameLayout) mapBindings[3]),
                ((ScrollView) mapBindings[7]));

        // These locals are only cast and never used; the class-level SuppressWarnings covers them.
        final LinearLayout layoutC = ((LinearLayout) mapBindings[14]);

        final TextView titleOfLayoutC = ((TextView) mapBindings[15]);

        final LinearLayout layoutE = ((LinearLayout) mapBindings[20]);

        final LinearLayout layoutD = ((LinearLayout) mapBindings[17]);

        final LinearLayout layoutA = ((LinearLayout) mapBindings[8]);

        final LinearLayout layoutB = ((LinearLayout) mapBindings[11]);

        final LinearLayout searchLayout = ((LinearLayout) mapBindings[1]);

        final ConstraintLayout root = ((ConstraintLayout) mapBindings[0]);
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clears the flag and nothing else, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
