package com.welrovan.os14.launcher;

import android.graphics.drawable.Drawable;

/** The icon of an app that is still being installed, drawn with its progress. */
public abstract class PreloadIconDrawable extends Drawable {
}
