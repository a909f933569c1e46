package app.icon;

import com.welrovan.os14.launcher.R;

public final class IconShapeUtils {
    /** The drawable of the icon shape with this key, or 0 for an unknown key. */
    public static int shapeFromKey(String key) {
        try {
            // The field is found by name through reflection; a null key is looked up as
            // shape_null.
            return R.drawable.class.getField("shape_" + key).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
