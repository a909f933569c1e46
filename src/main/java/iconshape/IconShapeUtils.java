/*
 * Reads the shape key an icon pack loader holds, unchanged.
 */
package iconshape;

import iconpack.IconPackLoader;

public final class IconShapeUtils {
    public static String getShapeKey(IconPackLoader iconPack) {
        return iconPack.shapeKey;
    }
}
