/*
 * Each touch-down records the tap point. performClick then starts one 400 ms animation that grows
 * a translucent circle from that point, redrawing the view on every frame. When the animation
 * ends, the ripple state is reset and the listener is told.
 */
package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A button that answers a tap with a ripple, and tells its listener when the ripple ends. */
public class RippleView extends RelativeLayout {
    /** Told when the ripple of a tap has finished. */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView v);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener mListener;
    private ValueAnimator mAnimator;
    /**
     * -1 marks that no touch was recorded, so a click without one, such as from a key, ripples
     * from the centre.
     */
    private float mX = -1;
    private float mY;
    private float mRadius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x66FFFFFF);
        // A RelativeLayout skips its own drawing by default; without this line, draw would never
        // paint the circle.
        setWillNotDraw(false);
        setClickable(true);
    }

    /** Sets the listener told at the end of each ripple. */
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // While a ripple runs, further clicks still reach the click listener but start no second
        // ripple.
        if (mAnimator == null) {
            if (mX < 0) {
                mX = getWidth() / 2f;
                mY = getHeight() / 2f;
            }
            // The radius grows to the longer side: a 300 x 100 view ripples out to radius 300.
            mAnimator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
            mAnimator.setDuration(400);
            mAnimator.addUpdateListener(a -> {
                mRadius = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The state is reset before the listener is called, so a click from inside
                    // onComplete starts a fresh ripple.
                    mAnimator = null;
                    mRadius = 0;
                    mX = -1;
                    invalidate();
                    if (mListener != null) mListener.onComplete(RippleView.this);
                }
            });
            mAnimator.start();
        }
        return handled;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Painted after super.draw, so the circle lies over the children.
        if (mRadius > 0) canvas.drawCircle(mX, mY, mRadius, mPaint);
    }
}
