/*
 * Background thread that marks a cling as dismissed by storing true under the owner's flag key in
 * the launcher's shared preferences.
 */
package com.welrovan.os14.launcher;

import android.content.SharedPreferences;

final class DismissClingThread extends Thread {
    final ClingDismissTask owner;

    DismissClingThread(ClingDismissTask target){
        super("dismissClingThread");
        owner = target;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = owner.launcher.mSharedPrefs.edit();
        editor.putBoolean(owner.flag, true);
        // commit blocks until the value is written, so that wait happens on this thread.
        editor.commit();
    }
}
