/*
 * Abstract base for the native-ad layout binding that exposes its root ad view; the zero passed to
 * the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdView nativeAdView;

    protected NativeAdBinding( Object bindingComponent,  View root,  NativeAdView nativeAdView) {
        super(bindingComponent, root, 0);
        this.nativeAdView = nativeAdView;
    }
}
