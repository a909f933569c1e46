/*
 * Animation property that sets a view's horizontal translation from a Float value; get does not
 * read the view and returns null.
 */
package com.welrovan.os14.launcher;

import android.util.Property;
import android.view.View;

final class TranslationXProperty extends Property {
    @Override
    public final void set(Object target, Object value) {
        ((View) target).setTranslationX((Float) value);
    }

    TranslationXProperty() {
        super(null, null);
    }

    @Override
    public final Object get(Object target) {
        return null;
    }
}
