/*
 * Wraps the launcher so that each call to getTheme builds a fresh theme from the launcher's
 * resources, with the Material dark overlay forced over any matching attributes.
 */
package com.welrovan.os14.widget.flip;

import android.content.ContextWrapper;
import android.content.res.Resources;

import com.google.android.material.R;
import com.welrovan.os14.launcher.Launcher;

final class DarkThemeContextWrapper extends ContextWrapper {
    DarkThemeContextWrapper(Launcher base) {
        super(base);
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = getResources().newTheme();
        theme.applyStyle(R.style.ThemeOverlay_MaterialComponents_Dark, true);
        return theme;
    }
}
