package com.welrovan.os14.launcher.guide;

/** Names the icon-shape page whose previews a {@link NotifyDataSetChangedRunnable} redraws. */
final class ThemeIconShapeFragment$2 {
    final ThemeIconShapeFragment this$0;

    ThemeIconShapeFragment$2(ThemeIconShapeFragment fragment) {
        this$0 = fragment;
    }
}
