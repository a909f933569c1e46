package utils;

import android.os.Build;

public final class ViewUtils {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
