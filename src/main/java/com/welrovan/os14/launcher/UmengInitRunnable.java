/*
 * Runnable that initializes the Umeng SDK with the application context reached through the host's
 * terms view Launcher, passing device type 1 and no push secret.
 */
package com.welrovan.os14.launcher;

import com.umeng.commonsdk.UMConfigure;

public final class UmengInitRunnable implements Runnable {
    public final LauncherLoadingTermsView.TermsAgreeCallback host;

    public UmengInitRunnable(LauncherLoadingTermsView.TermsAgreeCallback host) {
        this.host = host;
    }

    @Override
        public final void run() {
        UMConfigure.init(host.loadingTermsView.mLauncher.getApplicationContext(), 1, null);
    }
}
