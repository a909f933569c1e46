/*
 * Binds a layout holding an image, a card view and an included native-ad layout whose views are
 * handled by a nested binding. The constructor maps three view slots, clears their tags, links the
 * nested binding and marks everything dirty. Rebinding, pending checks, invalidation and lifecycle
 * owner changes act on this binding and are then passed to the nested one, so both stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welrovan.os14.launcher.R;

public final class MediumTemplateBindingImpl extends TemplateBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(3);
    private long dirtyFlags = -1L;

    static {
        // The include found inside slot 1, the card view, is bound into slot 2 from the medium
        // template view layout.
        includedLayouts.setIncludes(1, new String[]{"gnt_medium_template_view"}, new int[]{2},
                new int[]{R.layout.gnt_medium_template_view});
    }

    public MediumTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, null));
    }

    private MediumTemplateBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // 0: imageView: ImageView
        // 1: cardView: CardView
        // 2: includedLayout: NativeAdBinding
        super(bindingComponent, root[0], (ImageView) bindings[0], (NativeAdBinding) bindings[2]);

        // Clears the tags mapBindings used to find these views.
        this.imageView.setTag(null);
        ((CardView) bindings[1]).setTag(null);
        // Links the nested binding as a child, so its rebind requests go through this one.
        setContainedBinding(this.includedBinding);
        setRootTag(root);

        // Runs last so the first bind sees every view set.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation, apart from bit 1 that onFieldChange sets.
            this.dirtyFlags = 2L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Only observed slot 0 with field id 0 counts; anything else reports no change.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        result = true;
                    }
                }
                return result;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable( int variableId,  @Nullable Object variable) {
        return true;
    }
}
