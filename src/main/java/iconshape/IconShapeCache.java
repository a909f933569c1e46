package iconshape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import iconutil.IconShapeUtils;

/** The outline of the chosen icon shape, in a 100 x 100 box, read again from the settings by {@link #reload}. */
public final class IconShapeCache {
    private static Path sShape;
    /** The shape setting sShape was loaded from. */
    private static String sShapeKey;

    /**
     * Both fields are written together under the class lock, so getShape never pairs a key from
     * one load with a path from another.
     */
    public static synchronized void reload(Context context) {
        sShapeKey = IconShapeUtils.getIconShape(context);
        sShape = shapeOf(sShapeKey);
    }

    /** The shape set now; loaded again when the setting has changed since the last load. */
    static synchronized Path getShape(Context context) {
        // The setting is read on every call, so a shape changed through setIconShape is picked up
        // without an explicit reload.
        if (sShape == null || !sShapeKey.equals(IconShapeUtils.getIconShape(context))) reload(context);
        return sShape;
    }

    static Path shapeOf(String key) {
        Path p = new Path();
        RectF box = new RectF(0, 0, 100, 100);
        // Any key not listed, "squircle" included, falls to the default branch.
        switch (key) {
            case "circle":
                p.addCircle(50, 50, 50, Path.Direction.CW);
                break;
            case "square":
                p.addRect(box, Path.Direction.CW);
                break;
            case "round_square":
                p.addRoundRect(box, 30, 30, Path.Direction.CW);
                break;
            case "square_small_corner":
                p.addRoundRect(box, 12, 12, Path.Direction.CW);
                break;
            case "teardrop":
                // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
                // bottom-right corner is tight (12).
                p.addRoundRect(box, new float[]{50, 50, 50, 50, 12, 12, 50, 50}, Path.Direction.CW);
                break;
            case "heart":
                p.moveTo(50, 96);
                // Two mirrored curves meet at the top notch (50, 22) and the bottom tip (50, 96).
                p.cubicTo(-10, 55, 5, 2, 50, 22);
                p.cubicTo(95, 2, 110, 55, 50, 96);
                p.close();
                break;
            case "shape5":
                // Five corners, all at full radius, make a pentagon.
                polygon(p, 5, 1f);
                break;
            case "star":
                // Ten corners alternating between full and half radius make a five-pointed star.
                polygon(p, 10, 0.5f);
                break;
            default: // squircle: |x|^4 + |y|^4 = 1
                for (int i = 0; i < 64; i++) {
                    double a = Math.PI * 2 * i / 64;
                    // The square root of |cos| traces the quartic curve; for example, at 45
                    // degrees x = 50 + 50 * 0.84, about 92.
                    float x = (float) (50 + 50 * Math.signum(Math.cos(a)) * Math.sqrt(Math.abs(Math.cos(a))));
                    float y = (float) (50 + 50 * Math.signum(Math.sin(a)) * Math.sqrt(Math.abs(Math.sin(a))));
                    if (i == 0) p.moveTo(x, y); else p.lineTo(x, y);
                }
                p.close();
        }
        return p;
    }

    /** n corners from the top, every second one at inner times the radius (a star when inner < 1). */
    private static void polygon(Path p, int n, float inner) {
        for (int i = 0; i < n; i++) {
            double a = -Math.PI / 2 + Math.PI * 2 * i / n;
            float r = i % 2 == 1 ? 50 * inner : 50;
            float x = (float) (50 + r * Math.cos(a));
            float y = (float) (50 + r * Math.sin(a));
            if (i == 0) p.moveTo(x, y); else p.lineTo(x, y);
        }
        p.close();
    }
}
