package com.videoclip;

import android.app.Activity;

public class VideoClipActivity extends Activity {
    public static void handleClick(VideoClipActivity activity) {
    }
}
