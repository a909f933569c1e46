/*
 * Lets a LayoutInflater create every view through AppCompatViewInflater, so tags in inflated
 * layouts become their AppCompat versions. Both Factory2 callbacks pass the same flags and differ
 * only in whether a parent is passed on.
 */
package com.welrovan.os14.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatViewInflater;

import com.welrovan.os14.launcher.Utilities;

import pager.PlatformVersion;

final class FlipWidgetViewFactory implements LayoutInflater.Factory2 {
    final AppCompatViewInflater inflater;

    FlipWidgetViewFactory(AppCompatViewInflater viewInflater) {
        inflater = viewInflater;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent,
                             @NonNull String name,
                             @NonNull Context context,
                             @NonNull AttributeSet attributeSet) {
        // The arguments after the attributes are createView's inheritContext, readAndroidTheme,
        // readAppTheme and wrapContext. So the parent's context is not inherited, android:theme is
        // read only below Lollipop, app:theme is always read, and contexts are wrapped for
        // tinting.
        return inflater.createView(parent, name, context, attributeSet,
                false, !PlatformVersion.atLeastLollipop, true,
                true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name,
                             @NonNull Context context,
                             @NonNull AttributeSet attributeSet) {
        return inflater.createView(null, name, context, attributeSet,
                false,
                !Utilities.ATLEAST_LOLLIPOP, true,
                true);
    }
}
