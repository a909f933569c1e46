/*
 * Builds the launcher's settings screen in code, with two entries. Tapping the default-launcher
 * entry shows a dialog whose OK leads to the system's home settings. Checking the missed-call
 * entry asks for READ_CALL_LOG: first with a dialog, then with a runtime request. If the
 * permission is denied, the box is unchecked again. The dialogs' OK buttons call handleDialogClick
 * with the dialog type, and that same type comes back as the permission request code.
 */
package com.welrovan.os14.launcher;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The launcher's settings: the default home screen and the missed-call count on the phone icon,
 * which needs the call log permission.
 */
public class LauncherSetting extends PreferenceActivity {
    /**
     * The dialog types double as the permission request code (see handleDialogClick and
     * onRequestPermissionsResult), so the two values must stay distinct.
     */
    static final int DIALOG_DEFAULT_LAUNCHER = 0;
    static final int DIALOG_MISSED_CALL_PERMISSION = 1;

    /**
     * Static and replaced by each onCreate, so onRequestPermissionsResult unchecks the box of the
     * screen built most recently.
     */
    public static CheckBoxPreference mMissedCallCount;

    public static void startLauncherSetting(Context context) {
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether the Home button opens this launcher. */
    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Only the default match is returned. When no home app has been chosen as default, the
        // result is not this package and the method returns false.
        ResolveInfo ri = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return ri != null && context.getPackageName().equals(ri.activityInfo.packageName);
    }

    /** The positive button of the settings' dialogs, by dialog type. */
    public static void handleDialogClick(LauncherSetting setting, int type, DialogInterface dialog) {
        // The dialog is closed before the next screen or the permission prompt appears.
        dialog.dismiss();
        if (type == DIALOG_DEFAULT_LAUNCHER) {
            Launcher.openHomeSettings(setting);
        } else if (type == DIALOG_MISSED_CALL_PERMISSION) {
            // The dialog type is reused as the request code that onRequestPermissionsResult
            // checks.
            setting.requestPermissions(new String[] {Manifest.permission.READ_CALL_LOG}, type);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference home = new Preference(this);
        home.setKey("pref_default_launcher");
        home.setTitle(R.string.setting_default_launcher);
        home.setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this).setMessage(R.string.setting_default_launcher_msg)
                    .setPositiveButton(R.string.ok, new LauncherSettingClickListener(this, DIALOG_DEFAULT_LAUNCHER))
                    .setNegativeButton(R.string.cancel, new NoOpDialogClickListener()).show();
            // Returning true marks the click as handled.
            return true;
        });
        screen.addPreference(home);
        mMissedCallCount = new CheckBoxPreference(this);
        mMissedCallCount.setKey("pref_missed_call_count");
        mMissedCallCount.setTitle(R.string.setting_missed_call_count);
        mMissedCallCount.setOnPreferenceChangeListener((p, value) -> {
            // Only turning the box on without the permission shows the dialog; turning it off, or
            // turning it on with the permission already granted, does nothing more.
            if ((Boolean) value && checkSelfPermission(Manifest.permission.READ_CALL_LOG)
                    != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setMessage(R.string.setting_missed_call_permission)
                        .setPositiveButton(R.string.ok, new LauncherSettingClickListener(this, DIALOG_MISSED_CALL_PERMISSION))
                        .setNegativeButton(R.string.cancel, new MissedCallDismissListener()).show();
            }
            // The change is always accepted, so the box shows checked while the permission is
            // still pending; a denial unchecks it later.
            return true;
        });
        screen.addPreference(mMissedCallCount);
        setPreferenceScreen(screen);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as after an interrupted request, changes nothing here, and the
        // box stays checked.
        if (requestCode == DIALOG_MISSED_CALL_PERMISSION && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The box is unchecked before the message explains why.
            mMissedCallCount.setChecked(false);
            new AlertDialog.Builder(this).setMessage(R.string.setting_missed_call_denied)
                    .setPositiveButton(R.string.ok, new MissedCallResetListener()).show();
        }
    }
}
