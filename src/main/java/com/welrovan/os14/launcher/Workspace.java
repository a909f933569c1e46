/*
 * Lays the home-screen pages out side by side, one CellLayout per child, each the workspace's full
 * size. mScreenOrder holds the screen id of each child at the same index, so every change to the
 * children must update it too. Touches either scroll the pages, with a Scroller snapping to a
 * page, or become a vertical swipe. changeState scales the pages, fades the dock and animates page
 * backgrounds, and it blocks touches until endStateSwitch runs. While an item is dragged, an extra
 * empty page is added. acceptDrop picks mTargetCell and onDrop uses it, so the two must run in
 * that order. A drop on the extra page turns it into a stored page, and an extra page still empty
 * when the drag ends is removed.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.Toast;

import com.welrovan.os14.launcher.graphics.DragPreviewProvider;
import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.widget.HotseatCellLayout;

import clock.ClockUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The home screen's pages side by side, one {@link CellLayout} each, swiped one page at a time,
 * with a dot per page under them. Swiping up opens the app drawer. In edit mode (OVERVIEW) the pages
 * shrink and show their backgrounds; while an item is dragged (SPRING_LOADED) they take drops.
 */
public class Workspace extends ViewGroup implements DropTarget, DragSource, LauncherTransitionable {
    public enum State { NORMAL, SPRING_LOADED, OVERVIEW }

    /**
     * The callback mapOverItems runs for each item view and its tag.
     */
    public interface ItemOperator {
        void evaluate(View v, ItemInfo info);
    }

    /**
     * Placeholder id of the drag-time extra page. commitExtraEmptyScreen gives new ids starting at
     * 0, so it never produces this negative value.
     */
    static final long EXTRA_EMPTY_SCREEN_ID = -201;
    private static final float OVERVIEW_SCALE = 0.8f;
    private static final int STATE_DURATION = 300;

    /** Set while the workspace animates into edit mode. */
    static boolean isStartAnimationToEditMode;

    public Launcher mLauncher;
    /**
     * Index of the page on screen, into both the children and mScreenOrder.
     */
    public int mCurrentPage;
    /**
     * The entry at index i is the screen id of child i.
     */
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    State mState = State.NORMAL;
    boolean mIsDragOccurring;
    /**
     * Rebuilt in changeState with one entry per page at that moment, so they may not match the
     * page count after pages are added or removed.
     */
    float[] mOldBackgroundAlphas = new float[0];
    float[] mNewBackgroundAlphas = new float[0];
    /**
     * Written by acceptDrop and hasRoomForWidget, read by onDrop and the widget paths as the cell
     * to place at.
     */
    int[] mTargetCell = new int[2];
    /** A launcher widget whose settings screen was opened by a drop; it is placed when they return. */
    PendingAddKKWidgetInfo mPendingAddKKWidgetInfo;
    DragController mDragController;
    boolean mReduceInfo = true;
    boolean mIsLandscape;
    /**
     * The dock's layout. When set, it is walked after the pages by every item search and removal.
     */
    CellLayout mHotseatCellLayout;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    /**
     * Set once a gesture turns into a vertical swipe; onTouchEvent then swallows the rest of it
     * without scrolling.
     */
    private boolean mSwiped;
    /** True while the workspace changes state; touches wait until it is done. */
    private boolean mIsSwitchingState;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /**
     * Appends the page at the end. The child and its mScreenOrder entry are added together, which
     * keeps their indices aligned.
     */
    CellLayout addScreen(long screenId) {
        CellLayout page = new CellLayout(getContext(), LauncherModel.WORKSPACE_COLUMNS, LauncherModel.WORKSPACE_ROWS);
        int padding = getResources().getDimensionPixelSize(R.dimen.workspace_page_padding);
        page.setPadding(padding, padding, padding, padding);
        // The Launcher handles taps and long presses on empty cells.
        page.setOnLongClickListener(mLauncher);
        page.setOnClickListener(mLauncher);
        addView(page);
        mScreenOrder.add(screenId);
        return page;
    }

    CellLayout getScreenWithId(long screenId) {
        int index = mScreenOrder.indexOf(screenId);
        // Returns null when the id has no page.
        return index < 0 ? null : (CellLayout) getChildAt(index);
    }

    void removeAllScreens() {
        removeAllViews();
        mScreenOrder.clear();
        mCurrentPage = 0;
        scrollTo(0, 0);
    }

    void snapToPage(int page) {
        // Clamps to the existing pages: with 3 pages, 5 becomes 2 and -1 becomes 0. With no pages
        // at all it becomes 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // Scrolls from where the view is now to page*width, so dx is negative when going back.
        mScroller.startScroll(getScrollX(), 0, mCurrentPage * getWidth() - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's next x and asks for another frame until the scroll is
        // finished.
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
            // Every page is given exactly the workspace's width and height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Page i starts at i*width: at width 1080, page 2 spans 2160 to 3240.
            page.layout(i * width, 0, (i + 1) * width, page.getMeasuredHeight());
        }
        // After a size change, the view jumps straight to the current page's offset, unless a snap
        // is still running.
        if (changed && mScroller.isFinished()) scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the state switches, every gesture is taken from the children, and onTouchEvent
        // swallows it.
        if (mIsSwitchingState) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownScrollX = getScrollX();
            mSwiped = false;
            // The down is recorded but not intercepted, so children still get taps and long
            // presses.
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Vertical wins only past three slops and at twice the horizontal distance. With a slop of
        // 24, dy -80 and dx 30 give 80 > 72 and 80 > 60, which is a swipe up.
        if (Math.abs(dy) > mTouchSlop * 3 && Math.abs(dy) > 2 * Math.abs(dx)) {
            mSwiped = true;
            onVerticalSwipe(dy < 0);
            return true;
        }
        // Beyond one slop sideways, the workspace takes the gesture and scrolls the pages.
        return Math.abs(dx) > mTouchSlop;
    }

    /** A swipe up opens the app drawer. */
    void onVerticalSwipe(boolean up) {
        // Only a swipe up in NORMAL does anything; downward swipes and other states are ignored.
        if (up && mState == State.NORMAL) mLauncher.showAllApps(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsSwitchingState || mSwiped) return true;
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Scrolling follows the finger from the down position, held between the first page
                // and the last page's left edge, so it never scrolls past either end.
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo((int) Math.max(0, Math.min(max, mDownScrollX - dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int page = mCurrentPage;
                // A quarter of the width decides the page: at 1080 px, a drag of more than 270 px
                // left goes to the next page. snapToPage clamps at the ends.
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
        // Dots are drawn only when there are at least two pages.
        if (count < 2) return;
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        // Dots are 3dp in radius and 12dp apart, centered. Adding getScrollX keeps them still
        // while the pages scroll. At density 3 with 3 pages and width 1080, the first dot is at
        // scrollX + (1080 - 72) / 2 = scrollX + 504.
        float x = getScrollX() + (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - radius * 3;
        int color = SettingData.getPageIndicatorColor(getContext());
        for (int i = 0; i < count; i++) {
            mDotPaint.setColor(color);
            // The current page's dot is opaque and the others are faint, all in the color from
            // SettingData.
            mDotPaint.setAlpha(i == mCurrentPage ? 255 : 100);
            canvas.drawCircle(x + i * gap, y, radius, mDotPaint);
        }
    }

    // Pages and their items

    CellLayout getCurrentLayout() {
        return (CellLayout) getChildAt(mCurrentPage);
    }

    public long getScreenIdForPageIndex(int index) {
        // Returns -1 for an index with no page.
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    long getIdForScreen(CellLayout layout) {
        // The dock keeps its own id and is not in mScreenOrder.
        if (layout instanceof HotseatCellLayout) return ((HotseatCellLayout) layout).mHotseatScreenId;
        return getScreenIdForPageIndex(indexOfChild(layout));
    }

    ArrayList<CellLayout> getWorkspaceAndHotseatCellLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) layouts.add((CellLayout) getChildAt(i));
        if (mHotseatCellLayout != null) layouts.add(mHotseatCellLayout);
        return layouts;
    }

    CellLayout getParentCellLayoutForView(View v) {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            // Matches only the direct parent, so a view inside a folder yields null.
            if (v.getParent() == layout) return layout;
        }
        return null;
    }

    /** Calls the operator for every item; with recurse, for the apps inside folders instead of the folders. */
    void mapOverItems(boolean recurse, ItemOperator op) {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View v = layout.getChildAt(i);
                ItemInfo info = (ItemInfo) v.getTag();
                // With recurse, a folder is replaced by its apps in reading order; without it, the
                // folder itself is passed.
                if (recurse && info instanceof FolderInfo && v instanceof FolderIcon) {
                    for (View item : ((FolderIcon) v).mFolder.getItemsInReadingOrder()) {
                        op.evaluate(item, (ItemInfo) item.getTag());
                    }
                } else {
                    op.evaluate(v, info);
                }
            }
        }
    }

    /** A clock in a removed view stops getting the minute ticks. */
    void removeTimeTickObserver(View v, long screenId) {
        // Only views that listen to the clock are unregistered.
        if (v instanceof ClockUpdater.ClockListener) ClockUpdater.unregister((ClockUpdater.ClockListener) v);
    }

    /** The dock (a row) loses its last cell. */
    void removeCellToHotseat() {
        // The dock never drops below one column.
        mHotseatCellLayout.mCountX = Math.max(1, mHotseatCellLayout.mCountX - 1);
        mHotseatCellLayout.requestLayout();
    }

    /** Moves the dock's icons together from its first cell, in their order, and saves their cells. */
    void updateDockLocationsInDatabase(HotseatCellLayout layout) {
        ArrayList<View> icons = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) icons.add(layout.getChildAt(i));
        // Sorts by the current cellX, then renumbers from 0: cells 0, 2, 4 become 0, 1, 2. Both
        // the tag and the layout params are changed, so the saved cells and the view's position
        // agree.
        Collections.sort(icons, (a, b) -> ((ItemInfo) a.getTag()).cellX - ((ItemInfo) b.getTag()).cellX);
        for (int i = 0; i < icons.size(); i++) {
            ItemInfo info = (ItemInfo) icons.get(i).getTag();
            ((CellLayout.LayoutParams) icons.get(i).getLayoutParams()).cellX = info.cellX = i;
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
        layout.requestLayout();
    }

    // Edit mode and the other states

    void changeState(State state, boolean animated) {
        // Asking for the current state does nothing, so an animation is never restarted.
        if (mState == state) return;
        mState = state;
        boolean overview = state == State.OVERVIEW;
        isStartAnimationToEditMode = overview;
        // Touches are blocked from here until endStateSwitch clears the flag.
        mIsSwitchingState = true;
        mLauncher.mOverviewEditPanel.setVisibility(overview ? VISIBLE : GONE);
        // Pivot at top-center, so the pages shrink toward the middle and keep their top edge.
        setPivotX(getWidth() / 2f);
        setPivotY(0);
        float scale = overview ? OVERVIEW_SCALE : 1f;
        // The dock fades out for edit mode and back in otherwise.
        Animator dock = ObjectAnimator.ofFloat(mLauncher.mHotseat, View.ALPHA, overview ? 0f : 1f);
        dock.addListener(new HotseatVisibilityListener(overview, mLauncher.mHotseat));
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, scale), ObjectAnimator.ofFloat(this, View.SCALE_Y, scale), dock);
        AnimatorSet offScreen = new AnimatorSet();
        int count = getChildCount();
        mOldBackgroundAlphas = new float[count];
        mNewBackgroundAlphas = new float[count];
        // The page on screen and those beside it animate with the workspace, the others on their own.
        for (int i = 0; i < count; i++) {
            CellLayout cl = (CellLayout) getChildAt(i);
            mOldBackgroundAlphas[i] = cl.getBackgroundAlpha();
            // Backgrounds go to 0 in NORMAL and to 1 in both OVERVIEW and SPRING_LOADED.
            mNewBackgroundAlphas[i] = state == State.NORMAL ? 0f : 1f;
            ValueAnimator bg = ValueAnimator.ofFloat(0f, 1f);
            bg.addUpdateListener(i == mCurrentPage ? new CurrentPageBackgroundAlphaListener(cl, mOldBackgroundAlphas[i], mNewBackgroundAlphas[i])
                    : Math.abs(i - mCurrentPage) == 1 ? new AdjacentPageBackgroundAlphaListener(this, i, cl) : new OffScreenPageBackgroundAlphaListener(this, i, cl));
            (Math.abs(i - mCurrentPage) <= 1 ? anim : offScreen).playTogether(bg);
        }
        anim.addListener(new StateChangeEndListener(this));
        // Without animation, the duration is 0, but the animators and their listeners still run.
        int duration = animated ? STATE_DURATION : 0;
        anim.setDuration(duration).start();
        offScreen.setDuration(duration).start();
    }

    void onTransitionEnd() {
        // Posted, so the flag is cleared only after the current frame's work.
        post(new StateSwitchEndTask(this));
    }

    static void endStateSwitch(Workspace workspace) {
        workspace.mIsSwitchingState = false;
    }

    // Drag and drop

    void onDragStart() {
        mIsDragOccurring = true;
        // Posted, so the extra page is added after the drag start has been handled.
        post(new AddExtraEmptyScreenTask(this));
    }

    void onDragEnd() {
        mIsDragOccurring = false;
        int index = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        // Removed only if still empty. After a drop, commitExtraEmptyScreen has already replaced
        // the placeholder id, so it is no longer found here.
        if (index >= 0 && ((CellLayout) getChildAt(index)).getChildCount() == 0) {
            removeViewAt(index);
            mScreenOrder.remove(index);
            // If the removed page was on screen, the view snaps back to the new last page.
            if (mCurrentPage >= getChildCount()) snapToPage(getChildCount() - 1);
        }
    }

    /** An empty page after the last one, so that an item can be dragged onto a new page. */
    void addExtraEmptyScreenOnDrag() {
        // Added at most once per drag, with its background fully shown.
        if (!mScreenOrder.contains(EXTRA_EMPTY_SCREEN_ID)) addScreen(EXTRA_EMPTY_SCREEN_ID).setBackgroundAlpha(1f);
    }

    /** Keeps the extra page once something is dropped on it. */
    private long commitExtraEmptyScreen() {
        int index = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        long id = 0;
        // The new id is one past the largest: order [3, 7, -201] gives 8. The placeholder must be
        // in the list, or set(-1) throws; onDrop calls this only on that page.
        for (long screenId : mScreenOrder) id = Math.max(id, screenId + 1);
        mScreenOrder.set(index, id);
        ContentValues values = new ContentValues();
        values.put("_id", id);
        // The page's position is stored as its rank, through the provider, so observers of the
        // screens table are notified.
        values.put("screenRank", index);
        getContext().getContentResolver().insert(WorkspaceScreensTable.CONTENT_URI, values);
        return id;
    }

    /** Finds the free cells nearest to the finger for the item (mTargetCell); false when there are none. */
    @Override
    public boolean acceptDrop(DragObject d) {
        CellLayout layout = getCurrentLayout();
        Rect r = mLauncher.mDragLayer.getDescendantRect(layout);
        // The finger's drag-layer position is made relative to the page and turned into a cell.
        int[] cell = layout.cellAt(d.x - r.left, d.y - r.top);
        // The result is written into mTargetCell, which onDrop reads without searching again.
        if (layout.findNearestVacantArea(cell[0], cell[1], d.dragInfo.spanX, d.dragInfo.spanY, d.originalView, mTargetCell)) {
            return true;
        }
        Toast.makeText(getContext(), R.string.out_of_space, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Places the item at mTargetCell: moves a placed item, adds an app, or hands a new widget or shortcut on. */
    @Override
    public void onDrop(DragObject d) {
        ItemInfo info = d.dragInfo;
        CellLayout layout = getCurrentLayout();
        long container = ItemInfo.CONTAINER_DESKTOP;
        long screenId = getIdForScreen(layout);
        // A drop on the extra page stores it first, so the item gets a real screen id.
        if (screenId == EXTRA_EMPTY_SCREEN_ID) screenId = commitExtraEmptyScreen();
        Rect to = cellRect(layout, mTargetCell, info.spanX, info.spanY);
        // New items only animate here. PendingItemDropTask adds them once the animation ends.
        if (info instanceof PendingAddItemInfo) {
            Runnable onComplete = new PendingItemDropTask(this, (PendingAddItemInfo) info, info, container, screenId);
            mLauncher.mDragLayer.animateViewIntoPosition(d.dragView, to, new ShowViewAndRunTask(null, onComplete));
            return;
        }
        View view = d.originalView;
        // An app from the drawer gets a new row and a new view; the drawer's own view stays where
        // it is.
        if (info instanceof AppInfo) {
            ShortcutInfo item = new ShortcutInfo((AppInfo) info);
            LauncherModel.addItemToDatabase(getContext(), item, container, screenId, mTargetCell[0], mTargetCell[1]);
            view = mLauncher.createShortcut(item);
        } else {
            CellLayout from = getParentCellLayoutForView(view);
            if (from != null) {
                from.removeView(view);
            } else {
                // The view is in no page or dock, so a new one is made for it.
                view = mLauncher.createShortcut((ShortcutInfo) info); // out of a folder
            }
            info.container = container;
            info.screenId = screenId;
            info.cellX = mTargetCell[0];
            info.cellY = mTargetCell[1];
            LauncherModel.updateItemInDatabase(getContext(), info);
        }
        // The view stays hidden in its cell until the drag view lands, then ShowViewAndRunTask
        // shows it.
        view.setVisibility(INVISIBLE);
        layout.addViewToCell(view, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
        mLauncher.mDragLayer.animateViewIntoPosition(d.dragView, to, new ShowViewAndRunTask(view, new ExitSpringLoadedOnDropTask(this)));
    }

    private Rect cellRect(CellLayout layout, int[] cell, int spanX, int spanY) {
        Rect r = mLauncher.mDragLayer.getDescendantRect(layout);
        int w = layout.cellWidth();
        int h = layout.cellHeight();
        // The cell's rect in drag-layer coordinates. With page left 0, padding 20, cell width 200
        // and cellX 2, left is 420; a span of 2 gives right 820.
        int left = r.left + layout.getPaddingLeft() + cell[0] * w;
        int top = r.top + layout.getPaddingTop() + cell[1] * h;
        return new Rect(left, top, left + spanX * w, top + spanY * h);
    }

    /**
     * Starts dragging one of its items (a page's or the dock's). An icon's picture leaves the drag
     * preview's padding around it; a widget's is the widget as it is.
     */
    void startDrag(View child) {
        // Only icons get the preview's padding; widgets and other views get 0.
        int padding = child instanceof BubbleTextView ? new DragPreviewProvider(child).previewPadding : 0;
        mLauncher.getDragController().startDrag(child, (ItemInfo) child.getTag(), this, padding);
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean success) {
        // After a failed drop, the original view is made visible again.
        if (!success && d.originalView != null) d.originalView.setVisibility(VISIBLE);
    }

    /** Whether the current page has room for a widget of this size or of its smallest size (mTargetCell). */
    static boolean hasRoomForWidget(Workspace ws, int spanX, int spanY, int minSpanX, int minSpanY) {
        CellLayout layout = ws.getCurrentLayout();
        int x = ws.mTargetCell[0];
        int y = ws.mTargetCell[1];
        // The full size is tried first, then the minimum. Both searches start from the current
        // mTargetCell and write the found cell back into it.
        if (layout.findNearestVacantArea(x, y, spanX, spanY, null, ws.mTargetCell)
                || layout.findNearestVacantArea(x, y, minSpanX, minSpanY, null, ws.mTargetCell)) {
            return true;
        }
        Toast.makeText(ws.getContext(), R.string.out_of_space, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Places a launcher widget at the target cell of the current page. */
    static void addWidgetAtTargetCell(Workspace ws, LauncherAppWidgetInfo widgetInfo, PendingAddKKWidgetInfo info, int[] targetCell) {
        // The screen is the current page's id, and the span comes from the pending info.
        ws.mLauncher.addKKWidgetFromDrop(info, ItemInfo.CONTAINER_DESKTOP,
                ws.getScreenIdForPageIndex(ws.mCurrentPage), targetCell, new int[] {info.spanX, info.spanY});
    }

    // Apps that go away

    void removeItemsByPackageName(HashSet<String> packageNames) {
        // Gathers the tags of every page's and the dock's direct children; the filter then
        // collects the matching components into cns.
        HashSet<ItemInfo> infos = new HashSet<>();
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            for (int i = 0; i < layout.getChildCount(); i++) infos.add((ItemInfo) layout.getChildAt(i).getTag());
        }
        HashSet<ComponentName> cns = new HashSet<>();
        LauncherModel.filterItemInfos(infos, new PackageNameFilter(packageNames, cns));
        removeItemsByComponentName(cns);
    }

    void removeItemsByComponentName(HashSet<ComponentName> componentNames) {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            // Tag-to-view map for this layout, so filtered tags can lead back to their views.
            HashMap<ItemInfo, View> children = new HashMap<>();
            for (int i = 0; i < layout.getChildCount(); i++) {
                children.put((ItemInfo) layout.getChildAt(i).getTag(), layout.getChildAt(i));
            }
            ArrayList<View> childrenToRemove = new ArrayList<>();
            HashMap<FolderInfo, ArrayList<ShortcutInfo>> folderAppsToRemove = new HashMap<>();
            LauncherModel.filterItemInfos(children.keySet(),
                    new RemovedComponentsFilter(componentNames, folderAppsToRemove, childrenToRemove, children));
            for (FolderInfo folder : folderAppsToRemove.keySet()) {
                for (ShortcutInfo item : folderAppsToRemove.get(folder)) {
                    // Each matching app leaves the folder's list, the folder's view and the
                    // database.
                    folder.contents.remove(item);
                    ((FolderIcon) children.get(folder)).mFolder.onRemove(item, false);
                    LauncherModel.deleteItemFromDatabase(getContext(), item);
                }
            }
            for (View child : childrenToRemove) {
                // Entries without a view are skipped.
                if (child == null) continue;
                // Removed without a layout pass each time; one requestLayout follows after the
                // loop.
                layout.removeViewInLayout(child);
                // A removed view that was a drop target is taken off the drag controller.
                if (child instanceof DropTarget) mDragController.removeDropTarget((DropTarget) child);
                LauncherModel.deleteItemFromDatabase(getContext(), (ItemInfo) child.getTag());
            }
            layout.requestLayout();
            layout.invalidate();
        }
    }

    // Badges

    void updatePackageMissCount(String packageName, int count) {
        PackageKey key = new PackageKey(null);
        HashSet<Long> folderIds = new HashSet<>();
        mapOverItems(true, new IconMissCountOperator(count, this, key, packageName, folderIds));
        // Both passes share folderIds. The apps pass runs first, so anything it records there is
        // already present when the folders pass runs.
        mapOverItems(false, new FolderMissCountOperator(count, this, key, packageName, folderIds));
    }

    /** Shows the stored badges again on the icons of the given packages and on their folders. */
    void updateIconBadges(Set<PackageKey> updatedBadges) {
        HashSet<Long> folderIds = new HashSet<>();
        // Same two passes as for missed counts: apps inside folders first, then the folders,
        // sharing folderIds.
        mapOverItems(true, new IconBadgeRefreshOperator(new PackageKey(null), updatedBadges, folderIds));
        mapOverItems(false, new FolderBadgeRefreshOperator(this, folderIds));
    }

    // The drawer transition

    @Override
    public void onLauncherTransitionPrepare(Launcher l, boolean animated, boolean toWorkspace) {
    }

    @Override
    public void onLauncherTransitionStart(Launcher l, boolean animated, boolean toWorkspace) {
        // Made visible at the start so the fade back in can be seen.
        setVisibility(VISIBLE);
    }

    /** The pages and the dock fade out as the drawer comes in (t from 0 to 1), and back. */
    @Override
    public void onLauncherTransitionStep(float t) {
        // t = 0 is fully opaque and t = 0.5 half faded, for the pages and the dock alike.
        setAlpha(1f - t);
        mLauncher.mHotseat.setAlpha(1f - t);
    }

    @Override
    public void onLauncherTransitionEnd(Launcher l, boolean animated, boolean toWorkspace) {
        // Settles on the final alpha (1 toward the workspace, 0 toward the drawer), then hides the
        // pages when the drawer is showing.
        onLauncherTransitionStep(toWorkspace ? 0f : 1f);
        setVisibility(toWorkspace ? VISIBLE : INVISIBLE);
    }
}
