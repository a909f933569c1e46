package com.welrovan.os14.launcher.guide;

/** Names the icon-shape page whose previews a {@link NotifyDataSetChangedRunnable} redraws. */
final class IconShapePreviewTarget {
    /**
     * Holds the page strongly for as long as this object is kept.
     */
    final ThemeIconShapeFragment fragment;

    IconShapePreviewTarget(ThemeIconShapeFragment fragment) {
        this.fragment = fragment;
    }
}
