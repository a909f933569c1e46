package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;

/**
 * The home screen's pages side by side, one {@link CellLayout} each, swiped one page at a time,
 * with a dot per page under them.
 */
public class Workspace extends ViewGroup {
    /** Whether swipe gestures on the home screen are turned on. */
    public static boolean mSwipeGestureOn;
    public Launcher mLauncher;
    public int mCurrentPage;
    final ArrayList<Long> mScreenOrder = new ArrayList<>();

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private int mDownScrollX;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    CellLayout addScreen(long screenId) {
        CellLayout page = new CellLayout(getContext(), LauncherModel.WORKSPACE_COLUMNS, LauncherModel.WORKSPACE_ROWS);
        int padding = getResources().getDimensionPixelSize(R.dimen.workspace_page_padding);
        page.setPadding(padding, padding, padding, padding);
        addView(page);
        mScreenOrder.add(screenId);
        return page;
    }

    CellLayout getScreenWithId(long screenId) {
        int index = mScreenOrder.indexOf(screenId);
        return index < 0 ? null : (CellLayout) getChildAt(index);
    }

    void removeAllScreens() {
        removeAllViews();
        mScreenOrder.clear();
        mCurrentPage = 0;
        scrollTo(0, 0);
    }

    void snapToPage(int page) {
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        mScroller.startScroll(getScrollX(), 0, mCurrentPage * getWidth() - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.layout(i * width, 0, (i + 1) * width, page.getMeasuredHeight());
        }
        if (changed && mScroller.isFinished()) scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownScrollX = getScrollX();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo((int) Math.max(0, Math.min(max, mDownScrollX - dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int page = mCurrentPage;
                if (dx < -getWidth() / 4f) page++;
                else if (dx > getWidth() / 4f) page--;
                snapToPage(page);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count < 2) return;
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        float x = getScrollX() + (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - radius * 3;
        int color = SettingData.getPageIndicatorColor(getContext());
        for (int i = 0; i < count; i++) {
            mDotPaint.setColor(color);
            mDotPaint.setAlpha(i == mCurrentPage ? 255 : 100);
            canvas.drawCircle(x + i * gap, y, radius, mDotPaint);
        }
    }
}
