package androidx.core.content.res;

/**
 * The app's own outlined string concatenation (not AndroidX API).
 */
public final class StringConcat {
    public static String concat(String str, Object obj) {
        return str + obj;
    }
}
