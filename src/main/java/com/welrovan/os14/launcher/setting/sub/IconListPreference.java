package com.welrovan.os14.launcher.setting.sub;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** A list setting whose entries show icons; remembers the entry last chosen. */
public class IconListPreference extends ListPreference {
    /**
     * Static: every instance shares one value, kept only while the process lives.
     */
    public static int selectedIndex;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
