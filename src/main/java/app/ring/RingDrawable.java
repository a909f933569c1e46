/*
 * Draws a colour swatch circle: a tiled checker texture when the colour is not opaque, then a thin
 * outline, then a circle filled with the colour and inset by half of a 2dp stroke width. setColor
 * updates the fill paint and redraws; alpha and colour filters reach only the outline and checker
 * paints.
 */
package app.ring;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.welrovan.os14.launcher.R;

public final class RingDrawable extends Drawable {
	public int color;

	public Paint borderPaint;
	public Paint shaderPaint = null;

	protected Paint ringPaint = null;
	public RingDrawable(Resources resources, int color) {
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);

		// The swatch drawable must be a BitmapDrawable, or the cast below throws.
		Drawable drawable = resources.getDrawable(R.drawable.color_swatch_checker);
		Bitmap textureBitmap = ((BitmapDrawable) drawable).getBitmap();
		shaderPaint = new Paint();
		shaderPaint.setAntiAlias(true);
		BitmapShader shader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		shaderPaint.setShader(shader);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2 * resources.getDisplayMetrics().density);
		paint.setColor(color);
		ringPaint = paint;

		// Must run after ringPaint exists, since setColor writes to it.
		setColor(color);
	}

	public final void setColor(int newColor) {
		color = newColor;
		ringPaint.setColor(newColor);
		invalidateSelf();
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();

		int x = bounds.centerX();
		int y = bounds.centerY();
		// Example: 40 by 40 bounds at density 2 give radius 20, a checker radius of 18.4, an
		// outline at 19, and a colour circle at 19 minus 2, that is 17.
		int radius = Math.min(bounds.width(), bounds.height()) / 2;

		if (Color.alpha(color) < 255) {
			canvas.drawCircle(x, y, radius - 1 - 0.6f, shaderPaint);
		}

		// borderPaint keeps Paint's default width and colour, so this is a thin black stroke.
		canvas.drawCircle(x, y, radius - 1, borderPaint);
		if (ringPaint != null) {
			canvas.drawCircle(x, y, (radius - 1) - (ringPaint.getStrokeWidth() / 2.0f), ringPaint);
		}
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final boolean isStateful() {
		// Reports itself stateful, but onStateChange returns false, so state changes never trigger
		// a redraw.
		return true;
	}

	@Override
	protected final boolean onStateChange(int[] state) {
		return false;
	}

	@Override
	public final void setAlpha(int alpha) {
		borderPaint.setAlpha(alpha);
		shaderPaint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter colorfilter) {
		borderPaint.setColorFilter(colorfilter);
		shaderPaint.setColorFilter(colorfilter);
	}
}
