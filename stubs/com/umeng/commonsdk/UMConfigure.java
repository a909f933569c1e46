/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which no registry here serves.
 * The analytics service is not rebuilt: init is accepted and nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
