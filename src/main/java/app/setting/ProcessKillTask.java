/*
 * Ends the app's own process when run, first letting the Umeng analytics agent record the kill.
 */
package app.setting;

import android.app.Activity;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

public final class ProcessKillTask implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        MobclickAgent.onKillProcess(activity);
        // Must come last, because once the process is killed nothing after it runs.
        Process.killProcess(Process.myPid());
    }

    public ProcessKillTask(FragmentActivity activity) {
        super();
        this.activity = activity;
    }
}
