package app.util;

/** The storage permission, under the name the app's settings use: {@link util.SystemUtils}. */
public class SystemUtils extends util.SystemUtils {
}
