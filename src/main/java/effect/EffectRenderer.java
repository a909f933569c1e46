package effect;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.liveeffectlib.LiveEffectItem;

/**
 * A live effect that a host draws: the host hands it its size, the chosen item, every frame's
 * canvas and the touches on it, and releases it when the effect goes away.
 */
public abstract class EffectRenderer {
    public abstract void onSurfaceChanged(int width, int height);

    public abstract void onStart();

    public abstract void setItem(LiveEffectItem item);

    public abstract void draw(Canvas canvas);

    /** location is the host's position on screen, as getLocationOnScreen gives it. */
    public abstract void onTouch(MotionEvent event, int[] location);

    public abstract void release();
}
