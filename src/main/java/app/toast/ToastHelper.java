/*
 * Builds a Toast and, on Android 7.0 and 7.1 only, uses reflection to swap the toast's internal
 * handler for a wrapper. The wrapper forwards every message but swallows
 * WindowManager.BadTokenException. On other versions, or when the private fields are not found,
 * the plain toast is returned.
 */
package app.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastHelper {

    public static Toast makeToast(Context context, int duration, String text) {
        Toast toast = Toast.makeText(context, text, duration);
        int sdk = Build.VERSION.SDK_INT;
        // Matches API levels 24 and 25 only.
        if (sdk == Build.VERSION_CODES.N || sdk == Build.VERSION_CODES.N_MR1) {//por android 7
            Field field;
            try {
                // Reads the private mTN object and then its mHandler field. If either is missing,
                // the stack trace is printed and the unwrapped toast is returned.
                field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                Object tn = field.get(toast);
                field = tn.getClass().getDeclaredField("mHandler");
                field.setAccessible(true);
                Handler handler = (Handler) field.get(tn);
                // Replaces the handler in place, so later show and hide messages go through the
                // wrapper.
                field.set(tn, new SafeToastHandler(handler));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return toast;
    }

    private static final class SafeToastHandler extends Handler {

        private Handler original;

        public SafeToastHandler(Handler original) {
            // The no-argument Handler binds to the calling thread's Looper, so makeToast must run
            // on a thread that has one.
            super();
            this.original = original;
        }

        @Override
        public void handleMessage(Message message) {
            try {
                // Runs the original handler's logic directly, and a BadTokenException thrown while
                // showing is dropped instead of crashing the app.
                original.handleMessage(message);
            } catch (WindowManager.BadTokenException ignored) {
                //ignore
            }
        }
    }
}
