/*
 * Two switch rows backed by the "sidebar" preferences. The filter switch shows or hides an overlay
 * view and enables the auto row, and each click stores the new state of the tapped row.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.welrovan.sidebar.view.SwitchView;

/**
 * The sidebar's eye protection: a warm filter over the screen, and whether it comes on by itself
 * at night (which needs the filter on).
 */
public class EyeProtectionActivity extends Activity implements SwitchView.SwitchListener {
    static final String PREF_FILTER = "eye_protection_on";
    static final String PREF_AUTO = "eye_protection_auto";
    private SharedPreferences mPrefs;
    private SwitchView mFilter;
    private SwitchView mAuto;
    private View mFilterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eye_protection_activity);
        mPrefs = getSharedPreferences("sidebar", MODE_PRIVATE);
        mFilter = findViewById(R.id.eye_protection_filter);
        mAuto = findViewById(R.id.eye_protection_auto);
        mFilterView = findViewById(R.id.eye_protection_overlay);
        // The second argument is the row position handed back to onSwitchClicked; 0 means the
        // filter, and any other value means the auto row.
        mFilter.setListener(this, 0);
        mAuto.setListener(this, 1);
        mAuto.hideDivider();
        mFilter.setSwitchOn(mPrefs.getBoolean(PREF_FILTER, false));
        mAuto.setSwitchOn(mPrefs.getBoolean(PREF_AUTO, false));
        // Applies the loaded filter state to the subtitle, the auto row and the overlay before the
        // first draw.
        update();
    }

    /** A row was tapped and has flipped. */
    public void onSwitchClicked(int position) {
        mPrefs.edit().putBoolean(position == 0 ? PREF_FILTER : PREF_AUTO,
                (position == 0 ? mFilter : mAuto).getSwitchOn()).apply();
        update();
    }

    private void update() {
        boolean on = mFilter.getSwitchOn();
        mFilter.setSubtitle(getString(on ? R.string.eye_protection_on : R.string.eye_protection_off));
        // Turning the filter off only disables the auto row; its stored value is kept as it was.
        mAuto.setEnabledState(on);
        mFilterView.setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
