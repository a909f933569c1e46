/*
 * Tests for the choice of home app offered from the launcher and from its settings screen, and for
 * the missed-call count setting's permission flow. Dialogs are found through Robolectric's
 * latest-dialog shadows and driven by clicking their buttons or views. After each click the main
 * looper is idled so the handlers run. Started activities and permission requests are then read
 * from the activity shadows.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.Preference;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.os14.launcher.dialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's dialogs and the settings screen's. */
@RunWith(RobolectricTestRunner.class)
public class LauncherDialogsTest {
    /**
     * A long press on the dock opens an AppCompat AlertDialog, which the latest-dialog shadow
     * returns.
     */
    private static AlertDialog longPressTheDock(Launcher launcher) {
        launcher.mHotseat.performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The launcher uses AppCompat dialogs, while the settings screen's come from ShadowAlertDialog
     * as framework dialogs, so both types are handled. Idling runs what the click posted.
     */
    private static void click(DialogInterface dialog, int which) {
        if (dialog instanceof android.app.AlertDialog) ((android.app.AlertDialog) dialog).getButton(which).performClick();
        else ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressOnTheDockOffersTheChoiceOfTheHomeApp() throws Exception {
        Launcher launcher = LauncherStartTest.start();
        AlertDialog dialog = longPressTheDock(launcher);
        assertTrue(dialog.isShowing());
        assertTrue(LauncherStartTest.labelled(dialog.getWindow().getDecorView(),
                launcher.getString(R.string.launcher_info_msg)) instanceof TextView);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void cancellingPointsToTheLauncherSettings() throws Exception {
        Launcher launcher = LauncherStartTest.start();
        // Cancelling shows a MaterialDialog note. Its positive button opens LauncherSetting, and
        // its negative button starts nothing.
        click(longPressTheDock(launcher), DialogInterface.BUTTON_NEGATIVE);
        MaterialDialog note = (MaterialDialog) ShadowDialog.getLatestDialog();
        note.findViewById(R.id.md_positive).performClick();
        assertFalse(note.isShowing());
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        click(longPressTheDock(launcher), DialogInterface.BUTTON_NEGATIVE);
        note = (MaterialDialog) ShadowDialog.getLatestDialog();
        note.findViewById(R.id.md_negative).performClick();
        assertFalse(note.isShowing());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void withoutASystemChoiceOfTheHomeAppANoteSaysSo() throws Exception {
        // checkActivities(true) makes starting an intent that no activity resolves fail. The home
        // settings action then cannot start, and the note with home_settings_missing is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Launcher launcher = LauncherStartTest.start();
        click(longPressTheDock(launcher), DialogInterface.BUTTON_POSITIVE);
        MaterialDialog note = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.home_settings_missing),
                ((TextView) note.findViewById(R.id.md_message)).getText().toString());
        note.findViewById(R.id.md_positive).performClick();
        assertFalse(note.isShowing());
    }

    @Test
    public void theSettingsDefaultHomeEntryOpensTheSystemChoice() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        Preference home = setting.findPreference("pref_default_launcher");
        // The click listener is called directly, and it shows a dialog whose positive button opens
        // the system home settings.
        home.getOnPreferenceClickListener().onPreferenceClick(home);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void theMissedCallCountAsksForTheCallLogAndTurnsOffWithoutIt() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // mMissedCallCount is a static field. It is read after setup() has built the screen.
        Preference count = LauncherSetting.mMissedCallCount;
        count.getOnPreferenceChangeListener().onPreferenceChange(count, true);
        // Declining the explanation dialog requests no permission.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(setting).getLastRequestedPermission());

        count.getOnPreferenceChangeListener().onPreferenceChange(count, true);
        // The listener is called directly, which does not change the check state, so the test sets
        // it to checked itself. A denial then turns it back off.
        LauncherSetting.mMissedCallCount.setChecked(true);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_CALL_LOG,
                shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with a denial unchecks the setting and shows another dialog, which the
        // positive button closes.
        setting.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_CALL_LOG},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(LauncherSetting.mMissedCallCount.isChecked());
        android.app.AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        click(denied, DialogInterface.BUTTON_POSITIVE);
        assertFalse(denied.isShowing());
    }
}
