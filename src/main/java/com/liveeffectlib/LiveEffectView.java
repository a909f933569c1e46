package com.liveeffectlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import effect.EffectRenderer;

/**
 * Hosts a live effect: the renderer gets this view's size, its touches and a frame on every
 * redraw, and is released when the view leaves its window.
 */
public class LiveEffectView extends View {
    private final int[] location = new int[2];
    private EffectRenderer renderer;

    public LiveEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setItem, touch, draw and detach call the renderer without a null check, so set it first.
     */
    public void setRenderer(EffectRenderer renderer) {
        this.renderer = renderer;
        renderer.onStart();
        // A view already laid out gets no further onSizeChanged, so the size is passed now.
        if (getWidth() > 0) {
            renderer.onSurfaceChanged(getWidth(), getHeight());
        }
    }

    public void setItem(LiveEffectItem item) {
        renderer.setItem(item);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (renderer != null) {
            renderer.onSurfaceChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's screen position goes with each touch to the renderer.
        getLocationOnScreen(location);
        renderer.onTouch(event, location);
        invalidate();
        // Claiming every event keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas);
        // Particles move and fade on every frame.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.release();
    }
}
