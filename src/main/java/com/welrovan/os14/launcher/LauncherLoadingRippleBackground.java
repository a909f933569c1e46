/*
 * Draws three concentric rings that grow from the centre and fade, driven by a repeating animator.
 * Call init before showing so the rings are stroked; showWaveAnimation starts the loop, and hiding
 * the view stops it.
 */
package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Waves that spread from the centre while the home screen loads. */
public class LauncherLoadingRippleBackground extends View {
    private static final int WAVES = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without this the paint keeps its default fill style and white discs are drawn; the stroke is
     * 2 dp wide.
     */
    void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        mPaint.setColor(0xFFFFFFFF);
    }

    void showWaveAnimation() {
        // A second call while running does nothing, so there is never more than one animator.
        if (mAnimator != null) return;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Dropping the animator makes onDraw draw nothing and lets a later showWaveAnimation start
        // a fresh loop.
        if (visibility != VISIBLE && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAnimator == null) return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVES; i++) {
            // The waves are a third of a cycle apart: at progress 0.5 the three p values are 0.5,
            // 0.833 and 0.167, giving alphas 127, 42 and 212, so rings fade as they grow towards
            // half the shorter side.
            float p = (mProgress + i / (float) WAVES) % 1f;
            mPaint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, mPaint);
        }
    }
}
