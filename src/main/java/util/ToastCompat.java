package util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast patch for API 24-25: the toast's internal handler is wrapped so that a BadTokenException,
 * thrown when the window has gone, does not crash the app.
 */
public final class ToastCompat {
    public static void fixToast(Toast toast) {
        try {
            // mTN and mHandler are private platform fields. If either is missing, the toast is
            // left unpatched and the trace is printed.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler original = (Handler) handlerField.get(tn);
            // Uses the original's looper, so messages run on the same thread as before.
            handlerField.set(tn, new Handler(original.getLooper()) {
                @Override
                public void handleMessage(Message message) {
                    try {
                        // Every message is delegated; only BadTokenException is swallowed, and
                        // other errors still propagate.
                        original.handleMessage(message);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
