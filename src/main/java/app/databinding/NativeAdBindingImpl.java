/*
 * Binds the native-ad layout: a static table maps fourteen child view ids to slots 1 to 14, with
 * slot 0 holding the root ad view, and the constructor asks mapBindings to fill fifteen slots. The
 * mapped children are only cast, not stored, so a layout whose views have other types throws at
 * construction. There are no expressions or variables, so executing the binding only resets a
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.R;

public final class NativeAdBindingImpl extends NativeAdBinding {
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        // Slot numbers here are the indices into the bindings array read in the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.background, 1);
        viewIdMap.put(R.id.media_view, 2);
        viewIdMap.put(R.id.middle, 3);
        viewIdMap.put(androidx.media.R.id.icon, 4);
        viewIdMap.put(androidx.preference.R.id.content, 5);
        viewIdMap.put(R.id.headline, 6);
        viewIdMap.put(R.id.primary, 7);
        viewIdMap.put(R.id.row_two, 8);
        viewIdMap.put(R.id.ad_notification_view, 9);
        viewIdMap.put(R.id.rating_bar, 10);
        viewIdMap.put(R.id.secondary, 11);
        viewIdMap.put(R.id.body, 12);
        viewIdMap.put(R.id.cta_card, 13);
        viewIdMap.put(R.id.cta, 14);
    }

    public NativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Passes no includes, only the id table, so child views are located by their ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private NativeAdBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // 0: nativeAdView: NativeAdView
        super(bindingComponent, root[0], (NativeAdView) bindings[0]);

        // type checks on the mapped views
        TextView secondText = (TextView) bindings[9];
        ConstraintLayout outerLayout = (ConstraintLayout) bindings[1];
        TextView fourthText = (TextView) bindings[12];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[5];
        TextView fifthText = (TextView) bindings[14];
        CardView cardView = (CardView) bindings[13];
        LinearLayout firstRow = (LinearLayout) bindings[6];
        ImageView iconView = (ImageView) bindings[4];
        MediaView mediaView = (MediaView) bindings[2];
        ConstraintLayout middleLayout = (ConstraintLayout) bindings[3];
        TextView firstText = (TextView) bindings[7];
        RatingBar ratingBar = (RatingBar) bindings[10];
        LinearLayout secondRow = (LinearLayout) bindings[8];
        TextView thirdText = (TextView) bindings[11];

        // All bits are set before invalidateAll narrows the value to 1.
        this.dirtyFlags = -1L;

        // Clears the root tag after mapping.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so executing bindings only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only between invalidateAll and the next executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public final boolean setVariable( int variableId,  @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }
}
