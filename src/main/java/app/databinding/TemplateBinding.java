/*
 * Abstract base for template bindings that expose an image view and a nested native-ad binding;
 * the 1 passed to the superclass reserves the single observable field slot that the subclass's
 * onFieldChange handles.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TemplateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final NativeAdBinding includedBinding;

    protected TemplateBinding(Object bindingComponent, View root, ImageView imageView, NativeAdBinding includedBinding) {
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.includedBinding = includedBinding;
    }
}
