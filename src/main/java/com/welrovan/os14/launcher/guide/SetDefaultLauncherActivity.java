package com.welrovan.os14.launcher.guide;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.os14.launcher.R;

import app.setting.SettingsClickListener;

/** Asks the user to make this launcher the default Home app: "Set" opens the system's choice, "Later" leaves. */
public class SetDefaultLauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher);
        // The second argument selects the action: 0 for "Set", 1 for "Later".
        findViewById(R.id.set_default_go).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.set_default_later).setOnClickListener(new SettingsClickListener(this, 1));
    }
}
