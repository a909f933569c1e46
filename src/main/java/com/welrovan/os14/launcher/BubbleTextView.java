package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.welrovan.os14.launcher.notificationbadge.badge.BadgeInfo;
import com.welrovan.os14.launcher.setting.data.SettingData;

/** An app icon with its label under it. */
public class BubbleTextView extends TextView {
    /** The count drawn on the icon's corner; 0 draws none. */
    int mBadgeCount;
    private Paint mBadgePaint;
    /** Set on previews, which show no pressed or selected state. */
    public boolean mNoSelectedState;
    private boolean mTextHidden;
    private float mIconScale = 1f;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(12);
        setTextColor(SettingData.getDesktopIconLabelColor(context));
        // Radius 4, one pixel down, 60% black (alpha 0x99 of 0xFF) behind the label.
        setShadowLayer(4, 0, 1, 0x99000000);
        int padding = getResources().getDimensionPixelSize(R.dimen.app_icon_padding);
        // The gap above the icon equals the gap between icon and label.
        setPadding(0, padding, 0, 0);
        setCompoundDrawablePadding(padding);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        applyIcon(iconCache.getIcon(info.intent.getComponent(), info.user), info.title);
        setTag(info);
    }

    /** Shows the app's own icon where it has one, else the launcher's icon of the app. */
    public void applyFromApplicationInfo(AppInfo info) {
        applyIcon(info.iconBitmap != null ? new BitmapDrawable(getResources(), info.iconBitmap)
                : LauncherAppState.getInstance(getContext()).getIconCache()
                .getIcon(info.componentName, info.user), info.title);
        setTag(info);
    }

    void applyIcon(Drawable icon, CharSequence title) {
        applyCompoundDrawables(icon);
        // A hidden label stays empty even when an item is applied again.
        setText(mTextHidden ? null : title);
    }

    /** Shows the icon above the label, at the icon size times the icon scale. */
    public void applyCompoundDrawables(Drawable icon) {
        // An icon size of 60 px at scale 0.8 gives a 48 px square; the cast drops any fraction.
        int size = (int) (getResources().getDimensionPixelSize(R.dimen.app_icon_size) * mIconScale);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    /** Whether the label shows; set before the item is applied. */
    public void setTextVisibility(boolean visible) {
        mTextHidden = !visible;
        if (!visible) setText(null);
    }

    public void updateIconScale(float scale) {
        mIconScale = scale;
        // Index 1 is the top drawable; before any icon is applied there is none, and only the
        // scale is stored.
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) applyCompoundDrawables(icon);
    }

    public void applyBadgeState(ItemInfo info, boolean animate) {
        BadgeInfo badge = LauncherAppState.getInstance(getContext()).getBadgeDataProvider().getBadgeInfoForItem(info);
        // An item with no badge info gets 0, so no badge is drawn.
        mBadgeCount = badge == null ? 0 : badge.getNotificationCount();
        invalidate();
    }

    /** A red circle with the count on the icon's top right corner. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount <= 0) return;
        // The paint is made on the first badge drawn and then reused.
        if (mBadgePaint == null) mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = getResources().getDisplayMetrics().density;
        float radius = 9 * density;
        // Half of width plus icon size is the icon's right edge, moved back by half a radius. With
        // width 100, icon 60 and radius 18 this gives 80 - 9 = 71. Scroll offsets keep it in place
        // when the text scrolls.
        float x = getScrollX() + (getWidth() + getResources().getDimensionPixelSize(R.dimen.app_icon_size) * mIconScale) / 2f - radius / 2;
        float y = getScrollY() + getPaddingTop() + radius / 2;
        mBadgePaint.setColor(0xFFFF3B30);
        canvas.drawCircle(x, y, radius, mBadgePaint);
        mBadgePaint.setColor(0xFFFFFFFF);
        mBadgePaint.setTextSize(11 * density);
        mBadgePaint.setTextAlign(Paint.Align.CENTER);
        // Counts above 99 show as "99+"; the baseline sits 4 dp below the circle's centre.
        canvas.drawText(mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount), x, y + 4 * density, mBadgePaint);
    }
}
