/*
 * Holds an int state for a download button and, while downloading, shows the label followed by the
 * percentage as its text.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A download button: idle (0), downloading with its percentage (1), or done (2). */
public class DownloadProgressButton extends AppCompatButton {
    private int state;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    /**
     * Only stores the state; the text is left unchanged.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void showProgress(String label, int progress) {
        state = 1;
        // showProgress("Downloading ", 42) shows "Downloading 42%", so the label needs its own
        // trailing space.
        setText(label + progress + "%");
    }
}
