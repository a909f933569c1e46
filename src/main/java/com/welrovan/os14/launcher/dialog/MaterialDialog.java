/*
 * Wraps a Dialog around the material_dialog layout. Each setter puts a string resource into one
 * child view found by id, and that view becomes visible only once it is given text.
 */
package com.welrovan.os14.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** The launcher's dialog: a title, a message and up to two buttons; a button without a listener dismisses. */
public class MaterialDialog extends Dialog {
    public MaterialDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.material_dialog);
    }

    @Override
    public void setTitle(int titleId) {
        setText(R.id.md_title, titleId);
    }

    public void setMessage(int messageId) {
        setText(R.id.md_message, messageId);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setButton(R.id.md_positive, textId, listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setButton(R.id.md_negative, textId, listener);
    }

    private void setText(int viewId, int textId) {
        TextView view = findViewById(viewId);
        view.setText(textId);
        // A part is shown only after it gets text, so a title, message or button that is never set
        // keeps the visibility the layout gives it.
        view.setVisibility(View.VISIBLE);
    }

    private void setButton(int viewId, int textId, View.OnClickListener listener) {
        setText(viewId, textId);
        // The same id that setText just filled; a Button is a TextView, so both lookups work on
        // it.
        Button button = findViewById(viewId);
        // A supplied listener replaces the default dismiss, so it has to close the dialog itself
        // if it should.
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
    }
}
