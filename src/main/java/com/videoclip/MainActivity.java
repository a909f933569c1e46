package com.videoclip;

import android.app.Activity;

public class MainActivity extends Activity {
    public static void handleClick(MainActivity activity) {
    }

    public static void handleOtherClick(MainActivity activity) {
    }
}
