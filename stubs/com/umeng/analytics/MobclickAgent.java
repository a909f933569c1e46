/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves.
 * The analytics service is not rebuilt: the calls are accepted and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
    }

    public static void reportError(Context context, String error) {
    }
}
