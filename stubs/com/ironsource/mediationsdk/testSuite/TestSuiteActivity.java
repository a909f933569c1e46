package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

/** Stand-in for the ironSource ad SDK's test-suite screen: its one call closes it. */
public class TestSuiteActivity extends Activity {
    public static void a(TestSuiteActivity activity) {
        activity.finish();
    }
}
