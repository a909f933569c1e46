/*
 * Animation property that sets a view's vertical translation from a Float value; get does not read
 * the view and returns null.
 */
package com.welrovan.os14.launcher;

import android.util.Property;
import android.view.View;

final class TranslationYProperty extends Property {
    @Override
    public final void set(Object target, Object value) {
        ((View) target).setTranslationY((Float) value);
    }

    TranslationYProperty() {
        super(null, null);
    }

    @Override
    public final Object get(Object target) {
        return null;
    }
}
