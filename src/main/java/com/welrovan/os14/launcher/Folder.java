/*
 * Shows a folder's contents as a CellLayout of COLUMNS columns inside a ScrollView, with an
 * add-apps tile kept in the cell after the last icon. bind fills it from FolderInfo. addApp,
 * onRemove and completed drags change the contents, then call addAddAppsView, which moves the add
 * tile and sizes the rows and scroll height. They also refresh the FolderIcon preview, which reads
 * getItemsInReadingOrder. Opening adds the folder and a copy of the icon's image to the drag layer
 * and stores start and end values for the animator listeners; closing removes the folder from its
 * parent when the animation ends.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.widget.SimpleDropDownAdapter;
import com.welrovan.os14.launcher.widget.SimpleSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * An open folder over the home screen: its name, a menu, and its icons in a grid that scrolls.
 * It zooms open from its {@link FolderIcon} and closed into it.
 */
public class Folder extends LinearLayout implements DragSource {
    static final boolean IS_S10_FOLDER = false;
    static final boolean IS_IOS_FOLDER = false;
    static final int COLUMNS = 3;
    static final int VISIBLE_ROWS = 3;
    /**
     * Length in milliseconds of both the open and the close animation.
     */
    private static final int DURATION = 300;

    Launcher mLauncher;
    FolderIcon mFolderIcon;
    FolderInfo mInfo;
    CellLayout mContent;
    FolderEditText mFolderName;
    ImageView mPreviewImageView;
    final TimeInterpolator mInterpolator = new DecelerateInterpolator(1.5f);
    final TimeInterpolator mInterpolator2 = new AccelerateInterpolator(1.5f);
    /**
     * These are set by animateOpen for the folder body: the scale and offset that shrink it onto
     * the icon's place; the animator listeners receive this folder.
     */
    float startScaleX, startScaleY, startTranslationX, startTranslationY;
    /**
     * These are set by animateOpen for the preview image: the scale and offset that grow it to the
     * folder's size at the layer's centre.
     */
    float pEndScaleX, pEndScaleY, pEndTranslationX, pEndTranslationY;
    /**
     * This marks mItemsInReadingOrder as stale; adding or removing an icon sets it, and
     * getItemsInReadingOrder clears it.
     */
    boolean mItemsInvalidated = true;
    boolean isOSAppLibraryFolder;
    OSAppLibraryOuterFolder updateAppLibraryFolderListener;

    private ScrollView mScrollView;
    private SimpleSpinner mMenu;
    private SimpleSpinner.OnDropDownListener mMenuListener;
    private View mAddAppsView;
    private final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();
    /** Opened from the icon's menu to show all its rows at once, not only the first ones. */
    private boolean mShowAllRows;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Folder fromXml(Launcher launcher) {
        Folder folder = (Folder) launcher.getLayoutInflater().inflate(R.layout.user_folder, launcher.mDragLayer, false);
        folder.mLauncher = launcher;
        return folder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFolderName = findViewById(R.id.folder_name);
        mFolderName.setFolder(this);
        mFolderName.setCustomSelectionActionModeCallback(new FolderActionModeCallback());
        mFolderName.setOnClickListener(v -> {
            mFolderName.showSoftInputFromWindow(mLauncher);
            inputMethodManager().showSoftInput(mFolderName, 0);
        });
        mScrollView = findViewById(R.id.folder_scroll);
        mScrollView.setOnTouchListener(new FolderAutoScrollHelper(mScrollView).setEnabled(true));
        // The grid starts with one row; addAddAppsView raises mCountY as icons are added.
        mContent = new CellLayout(getContext(), COLUMNS, 1);
        mScrollView.addView(mContent);
        mMenu = findViewById(R.id.folder_menu);
        // Menu ids 0, 1 and 2 are add apps, sort and background colour; the add tile sends id 0 to
        // the same listener.
        mMenu.setAdapter(new SimpleDropDownAdapter(Arrays.asList(
                new SimpleDropDownAdapter.DropDownItem(0, getContext().getString(R.string.folder_add_apps)),
                new SimpleDropDownAdapter.DropDownItem(1, getContext().getString(R.string.folder_sort)),
                new SimpleDropDownAdapter.DropDownItem(2, getContext().getString(R.string.folder_background_color)))));
        mMenuListener = new FolderDropDownListener(this);
        mMenu.setOnDropDownListener(mMenuListener);
    }

    void bind(FolderInfo info, FolderIcon icon) {
        mInfo = info;
        mFolderIcon = icon;
        mFolderName.setText(info.title);
        // For folders whose id is in the sort set, cells are packed in reading order before the
        // views are made; this changes them in memory only, and updateItemLocationsInDatabaseBatch
        // writes them.
        if (SettingData.getFolderSortSet(getContext()).contains(String.valueOf(info.id))) {
            placeInReadingOrder(info.contents);
        }
        for (ShortcutInfo item : info.contents) addItemView(item);
        // The add tile goes in after all the icons, so it takes the cell after the last one.
        addAddAppsView();
    }

    private void addItemView(ShortcutInfo item) {
        BubbleTextView view = new BubbleTextView(getContext());
        view.applyFromShortcutInfo(item, mLauncher.mIconCache);
        view.setShadowLayer(0, 0, 0, 0);
        view.setOnClickListener(mLauncher);
        view.setOnLongClickListener(v -> {
            mLauncher.getDragController().startDrag(v, item, this);
            return true;
        });
        mContent.addViewToCell(view, item.cellX, item.cellY);
        mItemsInvalidated = true;
    }

    /** Adds the app at the first cell after the last icon, in the database and on screen. */
    void addApp(AppInfo app) {
        ShortcutInfo item = new ShortcutInfo(app);
        // This is the cell after the highest one in use, not the first gap: icons at cells 0 and 4
        // give 5.
        int cell = nextCell();
        // The cell index is split into column and row: cell 5 with 3 columns is x = 2, y = 1, on
        // screen 0 of the folder.
        LauncherModel.addItemToDatabase(getContext(), item, mInfo.id, 0, cell % COLUMNS, cell / COLUMNS);
        mInfo.contents.add(item);
        addItemView(item);
        // This moves the add tile to the cell after the new icon.
        addAddAppsView();
        mFolderIcon.updatePreview();
    }

    private int nextCell() {
        int cell = 0;
        // An icon at (2, 1) gives 1*3 + 2 + 1 = 6; an empty folder gives 0.
        for (ShortcutInfo item : mInfo.contents) cell = Math.max(cell, item.cellY * COLUMNS + item.cellX + 1);
        return cell;
    }

    /** The tile that adds apps, put after the last icon; the rows and the scroll height follow. */
    void addAddAppsView() {
        // The tile is created once; later calls take it out of the grid and place it again.
        if (mAddAppsView == null) {
            BubbleTextView add = new BubbleTextView(getContext());
            add.applyIcon(getContext().getDrawable(R.drawable.folder_add_apps), getContext().getString(R.string.folder_add_apps));
            add.setShadowLayer(0, 0, 0, 0);
            // This does the same as choosing the menu's add-apps entry.
            add.setOnClickListener(v -> mMenuListener.onDropDownItemClick(
                    new SimpleDropDownAdapter.DropDownItem(0, add.getText())));
            mAddAppsView = add;
        } else {
            mContent.removeView(mAddAppsView);
        }
        int cell = nextCell();
        mContent.addViewToCell(mAddAppsView, cell % COLUMNS, cell / COLUMNS);
        // The row count includes the add tile's row: cell 6 gives 3 rows, and cell 9 gives 4.
        int rows = cell / COLUMNS + 1;
        int cellHeight = getResources().getDimensionPixelSize(R.dimen.folder_cell_height);
        mContent.mCountY = rows;
        mContent.setMinimumHeight(rows * cellHeight);
        // The visible height is capped at VISIBLE_ROWS rows unless all rows are asked for: 4 rows
        // show 3 rows' height, and the rest scroll.
        mScrollView.getLayoutParams().height = (mShowAllRows ? rows : Math.min(rows, VISIBLE_ROWS)) * cellHeight;
        // Colours are applied again here so that newly added tiles get the label colour.
        applyColors();
        requestLayout();
    }

    /** The background and label colours of the settings. */
    private void applyColors() {
        int labelColor = SettingData.getFolderIconLabelColor(getContext());
        for (int i = 0; i < mContent.getChildCount(); i++) {
            ((BubbleTextView) mContent.getChildAt(i)).setTextColor(labelColor);
        }
        mFolderName.setTextColor(labelColor);
        ((GradientDrawable) getBackground().mutate()).setColor(SettingData.getFolderBackgroundColor(getContext()));
    }

    void setShowAllRows(boolean showAllRows) {
        mShowAllRows = showAllRows;
        addAddAppsView();
    }

    /** Takes the item's icon out; the add tile, the rows and the icon's preview follow. */
    void onRemove(ShortcutInfo item, boolean animate) {
        for (int i = 0; i < mContent.getChildCount(); i++) {
            // This matches the view whose tag is this very item object.
            if (mContent.getChildAt(i).getTag() == item) mContent.removeViewAt(i);
        }
        mItemsInvalidated = true;
        // The other icons keep their cells, so the add tile follows the highest cell still in use.
        addAddAppsView();
        mFolderIcon.updatePreview();
    }

    /** An icon dragged out and dropped on a page leaves the folder; one dropped on Remove waits for it. */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean success) {
        // After a failed drop, the icon hidden at the drag's start is shown again.
        if (!success) {
            d.originalView.setVisibility(VISIBLE);
        } else if (target != mLauncher.mSearchDropTargetBar) {
            // Any other accepted target means the icon left the folder, so it is taken out of the
            // contents and the grid.
            mInfo.contents.remove(d.dragInfo);
            onRemove((ShortcutInfo) d.dragInfo, false);
        }
    }

    /** Gives the items the cells one after another, in the order they are read (rows, then columns). */
    void placeInReadingOrder(ArrayList<ShortcutInfo> items) {
        // Sorted by row, then column: icons at (2, 0) and (0, 2) become (0, 0) and (1, 0) below.
        Collections.sort(items, (a, b) -> a.cellY != b.cellY ? Integer.compare(a.cellY, b.cellY)
                : Integer.compare(a.cellX, b.cellX));
        for (int i = 0; i < items.size(); i++) {
            items.get(i).cellX = i % COLUMNS;
            items.get(i).cellY = i / COLUMNS;
        }
    }

    void updateItemLocationsInDatabaseBatch() {
        // This writes every item, changed or not.
        for (ShortcutInfo item : mInfo.contents) LauncherModel.updateItemInDatabase(getContext(), item);
    }

    /** The icons (not the add tile), by row and then column. */
    ArrayList<View> getItemsInReadingOrder() {
        // The list is rebuilt only after an add or remove; otherwise the cached one is returned.
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
            for (int i = 0; i < mContent.getChildCount(); i++) {
                View child = mContent.getChildAt(i);
                // The add tile has no ShortcutInfo tag, so it is left out.
                if (child.getTag() instanceof ShortcutInfo) mItemsInReadingOrder.add(child);
            }
            // The order comes from each view's cell in its layout params, not its child index.
            Collections.sort(mItemsInReadingOrder, (a, b) -> Integer.compare(cellIndex(a), cellIndex(b)));
            mItemsInvalidated = false;
        }
        return mItemsInReadingOrder;
    }

    private static int cellIndex(View view) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        return lp.cellY * COLUMNS + lp.cellX;
    }

    /** Saves the typed name, shows it under the icon and puts the keyboard away. */
    public void doneEditingFolderName() {
        mInfo.title = mFolderName.getText().toString();
        mFolderIcon.setText(mInfo.title);
        LauncherModel.updateItemInDatabase(getContext(), mInfo);
        inputMethodManager().hideSoftInputFromWindow(mFolderName.getWindowToken(), 0);
        // The name field stops taking focus once the name is saved.
        mFolderName.setFocusable(false);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Opening and closing

    void animateOpen() {
        DragLayer dragLayer = mLauncher.mDragLayer;
        applyColors();
        int margin = getResources().getDimensionPixelSize(R.dimen.folder_margin);
        // The folder is as wide as the layer less a margin on each side: 1080 - 2*48 = 984.
        int width = dragLayer.getWidth() - 2 * margin;
        // The height is measured with the layer's height as the upper bound, so the scroll height
        // set in addAddAppsView decides the size.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dragLayer.getHeight(), MeasureSpec.AT_MOST));
        int height = getMeasuredHeight();
        dragLayer.addView(this, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        Rect icon = dragLayer.getDescendantRect(mFolderIcon);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        // The image is centred across the FolderIcon and placed below its top padding, where the
        // icon's top compound drawable is drawn.
        lp.leftMargin = icon.left + (mFolderIcon.getWidth() - size) / 2;
        lp.topMargin = icon.top + mFolderIcon.getPaddingTop();
        mPreviewImageView = new ImageView(getContext());
        // The image gets a separate drawable instance made from the icon's constant state.
        mPreviewImageView.setImageDrawable(mFolderIcon.getCompoundDrawables()[1].getConstantState().newDrawable());
        dragLayer.addView(mPreviewImageView, lp);

        // This is the preview centre's offset from the layer's centre: a centre at (200, 300) on a
        // 1080x1920 layer gives (-340, -660).
        float previewX = lp.leftMargin + size / 2f - dragLayer.getWidth() / 2f;
        float previewY = lp.topMargin + size / 2f - dragLayer.getHeight() / 2f;
        // The folder starts shrunk to icon size: 144/984 wide for a 144 px icon.
        startScaleX = (float) size / width;
        startScaleY = (float) size / height;
        startTranslationX = previewX;
        startTranslationY = previewY;
        // These are the inverse ratios and the opposite offset, so the preview ends as large as
        // the folder and centred where the folder sits.
        pEndScaleX = (float) width / size;
        pEndScaleY = (float) height / size;
        pEndTranslationX = -previewX;
        pEndTranslationY = -previewY;

        // The real icon is hidden while the copy animates in its place.
        mFolderIcon.setVisibility(View.INVISIBLE);
        ValueAnimator open = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        open.addUpdateListener(new FolderOpenAnimatorUpdateListener(this));
        open.addListener(new FolderAnimatorAdapter());
        open.start();
    }

    void animateClosed() {
        // The fraction runs from 1 down to 0, the reverse of opening.
        ValueAnimator close = ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION);
        close.addUpdateListener(new FolderCloseAnimatorUpdateListener(this));
        close.addListener(new FolderCloseAnimatorAdapter(this));
        close.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) getParent()).removeView(Folder.this);
                mFolderIcon.updatePreview();
            }
        });
        close.start();
    }
}
