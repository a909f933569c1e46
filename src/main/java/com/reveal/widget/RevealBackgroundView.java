package com.reveal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A circle of one colour growing from the bottom centre until it covers the view. */
public class RevealBackgroundView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, so the view is fully covered until set otherwise.
     */
    private float mFraction = 1f;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** 0 shows nothing, 1 covers the view. */
    public void setRevealFraction(float fraction) {
        mFraction = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The farthest points from the bottom centre are the top corners, at hypot(w/2, h); a
        // 1080×1920 view needs a radius of about 1994.
        float radius = (float) Math.hypot(getWidth() / 2f, getHeight()) * mFraction;
        canvas.drawCircle(getWidth() / 2f, getHeight(), radius, mPaint);
    }
}
