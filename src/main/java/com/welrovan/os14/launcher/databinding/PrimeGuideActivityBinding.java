/*
 * Abstract binding for the prime guide activity layout, exposing a WebView and an included dialog
 * binding; its superclass call reserves one observed local field for watching that included
 * binding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PrimeGuideActivityBinding extends ViewDataBinding {

    @NonNull
    public final PrimeGuideDialogLayoutBinding primeGuideContainer;

    @NonNull
    public final WebView webview;

    protected PrimeGuideActivityBinding(Object dataBindingComponent, View root,
        PrimeGuideDialogLayoutBinding primeGuideContainer, WebView webview) {
        super(dataBindingComponent, root, 1);
        this.primeGuideContainer = primeGuideContainer;
        this.webview = webview;
    }

}
