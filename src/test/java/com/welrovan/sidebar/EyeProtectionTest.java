/*
 * Checks the sidebar's eye-protection screen. The auto row stays off while the filter is off, and
 * turning the filter on shows the overlay and the "on" text. Both switch states persist, so a
 * newly built activity starts with them on.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.welrovan.sidebar.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sidebar's eye-protection rows. */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectionTest {
    /**
     * A SwitchView takes its clicks on eyeprotection_container, so taps are sent there rather than
     * to the row itself.
     */
    private static void tap(SwitchView row) {
        row.findViewById(R.id.eyeprotection_container).performClick();
    }

    @Test
    public void aTapFlipsTheRowAndTheActivityTurnsTheFilterOn() {
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        SwitchView filter = activity.findViewById(R.id.eye_protection_filter);
        SwitchView auto = activity.findViewById(R.id.eye_protection_auto);
        View overlay = activity.findViewById(R.id.eye_protection_overlay);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(activity.getString(R.string.eye_protection_filter),
                ((TextView) filter.findViewById(R.id.eyeprotection_text)).getText().toString());

        // Tapped while the filter is off, the auto row must stay off.
        tap(auto);
        assertFalse("the night row needs the filter on", auto.getSwitchOn());

        tap(filter);
        assertTrue(filter.getSwitchOn());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(activity.getString(R.string.eye_protection_on),
                ((TextView) filter.findViewById(R.id.time)).getText().toString());
        // With the filter now on, the same tap turns the auto row on.
        tap(auto);
        assertTrue(auto.getSwitchOn());

        // A second activity must read back the stored states, so they outlive the first one.
        EyeProtectionActivity again = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        assertTrue(((SwitchView) again.findViewById(R.id.eye_protection_filter)).getSwitchOn());
        assertTrue(((SwitchView) again.findViewById(R.id.eye_protection_auto)).getSwitchOn());
    }
}
