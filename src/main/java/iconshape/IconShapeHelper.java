package iconshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;


/** Cuts icons to the chosen shape ({@link IconShapeCache}), at the icon texture size. */
public class IconShapeHelper {
    /**
     * One scaled path is shared by all helpers, so a helper with another size rebuilds it.
     */
    private static Path sScaledShape;
    private static int sScaledSize;
    /** The shape sScaledShape was scaled from. */
    private static Path sScaledFrom;
    private final Context mContext;
    private final int mSize;

    public IconShapeHelper(Context context, int textureWidth) {
        mContext = context.getApplicationContext();
        mSize = textureWidth;
    }

    /** Forgets the shape scaled to the texture, so the next icon takes the shape chosen now. */
    public static synchronized void reset() {
        sScaledShape = null;
    }

    /** The outline of the shape set now, at the texture size. */
    public synchronized Path getShapePath() {
        Path shape = IconShapeCache.getShape(mContext);
        // sScaledFrom is compared by identity; each reload builds a new Path, so a new shape is
        // always scaled again.
        if (sScaledShape == null || sScaledSize != mSize || sScaledFrom != shape) {
            Matrix m = new Matrix();
            // The shape sits in a 100-unit box; for example, a 192 px texture scales it by 1.92.
            m.setScale(mSize / 100f, mSize / 100f);
            sScaledShape = new Path();
            shape.transform(m, sScaledShape);
            sScaledSize = mSize;
            sScaledFrom = shape;
        }
        return sScaledShape;
    }

    /** The icon, scaled by scale and drawn inside the shape. */
    public Bitmap createIconBitmap(String packageName, String className, Bitmap icon, IconPackLoader loader,
            IconColorOptions options, float scale, int flags) {
        Bitmap out = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.clipPath(getShapePath());
        // For example, size 100 and scale 0.8 give a 10 px inset on each side.
        float inset = mSize * (1 - scale) / 2;
        canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                new RectF(inset, inset, mSize - inset, mSize - inset), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
