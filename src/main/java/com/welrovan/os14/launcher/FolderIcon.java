package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.FolderBadgeInfo;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;

/** A folder on the home screen: a preview of its first icons, and its name. A tap opens it. */
public class FolderIcon extends BubbleTextView {
    FolderInfo mInfo;
    Folder mFolder;

    public FolderIcon(Context context) {
        super(context);
    }

    /**
     * The tag is the folder's info, so the launcher's long-press handling finds an ItemInfo
     * through getTag; the folder is bound before the preview is drawn.
     */
    static FolderIcon fromXml(Launcher launcher, FolderInfo info) {
        FolderIcon icon = new FolderIcon(launcher);
        icon.mInfo = info;
        icon.setTag(info);
        icon.mFolder = Folder.fromXml(launcher);
        icon.mFolder.bind(info, icon);
        // The preview reads the bound folder's item views, so it must come after bind.
        icon.updatePreview();
        icon.setOnClickListener(v -> launcher.openFolder(icon));
        return icon;
    }

    /** Draws the first nine icons of the folder, three by three, on the preview background. */
    void updatePreview() {
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        GradientDrawable background = new GradientDrawable();
        background.setColor(SettingData.getFolderPreviewBackgroundColor(getContext()));
        background.setCornerRadius(size / 4f);
        background.setBounds(0, 0, size, size);
        background.draw(canvas);
        // With size 96 and three columns, each cell is 32 px and the padding 5, so each icon fills
        // 22 px.
        int cell = size / Folder.COLUMNS;
        int padding = cell / 6;
        ArrayList<View> items = mFolder.getItemsInReadingOrder();
        for (int i = 0; i < Math.min(items.size(), Folder.COLUMNS * Folder.VISIBLE_ROWS); i++) {
            // Index 1 is the top compound drawable, where an item's icon sits above its label.
            Drawable icon = ((BubbleTextView) items.get(i)).getCompoundDrawables()[1];
            // Row-major order: with three columns, item 4 goes to column 1, row 1.
            int x = i % Folder.COLUMNS * cell;
            int y = i / Folder.COLUMNS * cell;
            // A new drawable from the constant state takes its own bounds, so the item's icon
            // keeps its size; a drawable without one is drawn, and resized, as it is.
            Drawable copy = icon.getConstantState() == null ? icon : icon.getConstantState().newDrawable();
            copy.setBounds(x + padding, y + padding, x + cell - padding, y + cell - padding);
            copy.draw(canvas);
        }
        applyIcon(new BitmapDrawable(getResources(), bitmap), mInfo.title);
    }

    /** From the icon's menu: opens the folder (mode 0), or opens it with all its rows shown (mode 1). */
    void expandFolder(int mode) {
        // Any mode other than 1 shows the default rows.
        mFolder.setShowAllRows(mode == 1);
        Launcher.getLauncher(getContext()).openFolder(this);
    }

    /** The sum of its apps' counts, drawn like an app's badge. */
    void setBadgeInfo(FolderBadgeInfo info) {
        mBadgeCount = info.getNotificationCount();
        invalidate();
    }
}
