package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;

/** The home screen. */
public class Launcher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }
}
