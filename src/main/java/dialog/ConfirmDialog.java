/*
 * A confirmation dialog with a title and a message. The constructor inflates the content and wires
 * OK and Cancel to close, which runs the positive or negative listener if one is set and then
 * dismisses. The lambdas read the listener fields at tap time, so the setters work after
 * construction.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** A question with Cancel and OK; either button runs its listener, then closes the dialog. */
public class ConfirmDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    /**
     * Either listener may stay null, and the button then only closes the dialog.
     */
    private View.OnClickListener mPositive;
    private View.OnClickListener mNegative;

    public ConfirmDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.confirm_dialog);
        mTitle = findViewById(R.id.confirm_title);
        mMessage = findViewById(R.id.confirm_message);
        findViewById(R.id.confirm_ok).setOnClickListener(v -> close(mPositive, v));
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> close(mNegative, v));
    }

    /**
     * Only the two buttons pass through here; closing the dialog by other means runs neither
     * listener.
     */
    private void close(View.OnClickListener listener, View v) {
        // The listener runs before dismiss, so it still sees the dialog showing.
        if (listener != null) listener.onClick(v);
        dismiss();
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setMessageText(String message) {
        mMessage.setText(message);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mPositive = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        mNegative = listener;
    }
}
