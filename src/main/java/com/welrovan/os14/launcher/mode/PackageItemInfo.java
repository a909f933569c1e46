package com.welrovan.os14.launcher.mode;

/** An app that offers widgets, as a group of the widget list. */
public class PackageItemInfo {
    /**
     * No equals or hashCode, so as a map key only this same object matches.
     */
    public final String packageName;
    public final CharSequence title;

    public PackageItemInfo(String packageName, CharSequence title) {
        this.packageName = packageName;
        this.title = title;
    }
}
