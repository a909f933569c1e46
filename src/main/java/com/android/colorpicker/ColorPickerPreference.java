/*
 * showDialog builds the dialog's views in code each time it opens. The working colour lives in a
 * one-element array that the swatch, slider and hex-field listeners all update. A swatch replaces
 * only the RGB, the slider only the alpha, and the hex field the whole ARGB value, and each change
 * is mirrored into the other controls. mColor changes only when OK is pressed and the change
 * listener accepts the value.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.R;

/**
 * A colour preference whose dialog offers swatches, an alpha slider and a hex field; OK hands the
 * colour to the change listener.
 */
public class ColorPickerPreference extends Preference {
    /**
     * Twelve opaque swatches, laid out six per row in two rows.
     */
    static final int[] COLORS = {0xFFF2F2F7, 0xFFFFFFFF, 0xFF8E8E93, 0xFF1C1C1E, 0xFFFF3B30, 0xFFFF9500,
            0xFFFFCC00, 0xFF34C759, 0xFF5AC8FA, 0xFF007AFF, 0xFF5856D6, 0xFFFF2D55};

    private boolean mAlphaSlider;
    private boolean mHexValue;
    private int mColor;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public void setAlphaSliderEnabled(boolean alphaSlider) {
        mAlphaSlider = alphaSlider;
    }

    public void setHexValueEnabled(boolean hexValue) {
        mHexValue = hexValue;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void showDialog() {
        Context context = getContext();
        // A one-element array, so the lambdas and listeners below can change it.
        int[] color = {mColor};
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 40 dp in pixels: this is the swatch size, and half of it is the padding.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        content.setPadding(size / 2, size / 2, size / 2, 0);
        EditText hex = new EditText(context);
        SeekBar alpha = new SeekBar(context);
        GridLayout swatches = new GridLayout(context);
        swatches.setColumnCount(6);
        for (int swatchColor : COLORS) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(swatchColor);
            shape.setStroke(2, Color.GRAY);
            swatch.setBackground(shape);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = size;
            lp.setMargins(4, 4, 4, 4);
            swatch.setOnClickListener(v -> {
                // Keeps the current alpha and takes the swatch's RGB, so 0x80FFFFFF with swatch
                // 0xFF007AFF gives 0x80007AFF. Setting the hex text then runs afterTextChanged,
                // which moves the slider.
                color[0] = (swatchColor & 0xFFFFFF) | (color[0] & 0xFF000000);
                hex.setText(String.format("#%08X", color[0]));
            });
            swatches.addView(swatch, lp);
        }
        content.addView(swatches);
        alpha.setMax(255);
        // Set before the listener is attached, so the initial position causes no callback.
        alpha.setProgress(Color.alpha(mColor));
        alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipping programmatic changes breaks the loop in which afterTextChanged sets the
                // progress and the slider would then rewrite the hex text.
                if (!fromUser) return;
                // Progress 128 gives alpha 0x80, so 0xFF34C759 becomes 0x8034C759.
                color[0] = (color[0] & 0xFFFFFF) | (progress << 24);
                hex.setText(String.format("#%08X", color[0]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // When the slider is not shown, the alpha still comes from the hex field, and swatches
        // keep it.
        if (mAlphaSlider) content.addView(alpha);
        hex.setSingleLine();
        // Set before the watcher is added, so the initial text is not parsed back. %08X writes
        // AARRGGBB, which parseColor reads back.
        hex.setText(String.format("#%08X", mColor));
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    color[0] = Color.parseColor(s.toString());
                    alpha.setProgress(Color.alpha(color[0]));
                } catch (IllegalArgumentException ignored) {
                    // Not a colour yet: the last valid one stays.
                }
            }
        });
        // The hex field is updated even when it is hidden, and its watcher still keeps color[0]
        // and the slider in step.
        if (mHexValue) content.addView(hex);
        new AlertDialog.Builder(context)
                .setTitle(R.string.color_picker_title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A listener that returns false leaves mColor unchanged, and Cancel never
                    // touches it.
                    if (callChangeListener(color[0])) mColor = color[0];
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
