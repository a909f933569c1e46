/*
 * Chooses which legal text to show from the starting intent's extras and fills the title and body
 * views of the activity_help layout to match.
 */
package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/**
 * Shows the terms of service (extra switch_webview_select 206) or the privacy policy (205);
 * show_or_hide_title 101 shows the title above the text.
 */
public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Only the value 205 selects the privacy policy; any other value, and a missing extra
        // (which defaults to 206), shows the terms.
        boolean privacy = getIntent().getIntExtra("switch_webview_select", 206) == 205;
        TextView title = findViewById(R.id.help_title);
        title.setText(privacy ? R.string.help_privacy_title : R.string.help_terms_title);
        // A missing extra reads as 0, so the title stays hidden unless the caller passes exactly
        // 101.
        title.setVisibility(getIntent().getIntExtra("show_or_hide_title", 0) == 101 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.help_text)).setText(privacy ? R.string.help_privacy_text : R.string.help_terms_text);
    }
}
