package androidx.core.content.res;

/**
 * The app's own outlined string concatenation (not AndroidX API).
 */
public final class a_2 {
    public static String h(String str, Object obj) {
        return str + obj;
    }
}
