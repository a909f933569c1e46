package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.Serializable;

/** The toolbox's theme suggestions. */
public class ToolboxThemeView extends FrameLayout {
    public ToolboxThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A suggested theme: its name and preview. */
    public static class ThemeItem implements Serializable {
        public final String name;
        public final String previewUrl;

        public ThemeItem(String name, String previewUrl) {
            this.name = name;
            this.previewUrl = previewUrl;
        }
    }
}
