/*
 * Shows the guide layout and styles the status and navigation bars. Its continue button, when
 * present, opens the preview screen and then closes the guide.
 */
package com.midelor.wallpaperwall;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import util.UiUtils;

public class WallpaperWallGuideActivity extends AppCompatActivity {
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_wall_guide_layout);
        Window window = getWindow();
        UiUtils.setupStatusBar(window);
        UiUtils.setupNavigationBar(window);
        // findViewById may return null if the layout has no continueBtn, and then no listener is
        // set.
        View continueButton = findViewById(R.id.continueBtn);
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(WallpaperWallGuideActivity.this, WallpaperWallPreviewActivity.class));
                    // FLAG_ACTIVITY_NEW_TASK starts the preview in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Any failure to start the preview is swallowed, and the guide still finishes.
                    try {
                        startActivity(intent);
                    } catch (Exception unused) {
                    }
                    // Finishing removes the guide from the back stack, so back from the preview
                    // does not return to it.
                    finish();
                }
            });
        }
    }
}
