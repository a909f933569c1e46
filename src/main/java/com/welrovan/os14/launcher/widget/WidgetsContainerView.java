/*
 * Rebuilds the picker each time addWidgets runs. It clears main_content, then adds a bold header
 * for each app group and one row per widget with its label and span, all inside a scroll view.
 * Tapping a row turns that widget into a pending item and passes it to the flip-widget select
 * listener, if one is set.
 */
package com.welrovan.os14.launcher.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.LauncherAppWidgetInfo;
import com.welrovan.os14.launcher.PendingAddItemInfo;
import com.welrovan.os14.launcher.PendingAddKKWidgetInfo;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.mode.PackageItemInfo;
import com.welrovan.os14.launcher.mode.WidgetItem;
import com.welrovan.os14.launcher.mode.WidgetsModel;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;

import java.util.ArrayList;
import java.util.Map;

/**
 * The widget picker: the widgets of a {@link WidgetsModel} by app, in its content view
 * (main_content). A tap on a widget hands it on as a pending item.
 */
public class WidgetsContainerView extends FrameLayout {
    /**
     * Read when a row is tapped, so it can be set before or after addWidgets; while it is null,
     * taps do nothing.
     */
    private FlipWidgetConfigBottomSheet.FlipWidgetSelectListener mFlipWidgetSelect;

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipWidgetSelect(FlipWidgetConfigBottomSheet.FlipWidgetSelectListener listener) {
        mFlipWidgetSelect = listener;
    }

    /**
     * Looked up by id on every call; addWidgets needs this view to exist and to be a ViewGroup.
     */
    public View getContentView() {
        return findViewById(R.id.main_content);
    }

    public void addWidgets(WidgetsModel model) {
        ViewGroup content = (ViewGroup) getContentView();
        // Clearing first keeps repeated calls from stacking several lists.
        content.removeAllViews();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Groups and their rows appear in the order the model's map iterates them.
        for (Map.Entry<PackageItemInfo, ArrayList<WidgetItem>> group : model.mWidgetsList.entrySet()) {
            TextView header = row(group.getKey().title, 13, 0xFF8E8E93);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(header);
            for (WidgetItem item : group.getValue()) {
                // The widget_item_label string is formatted with the widget's label, spanX and
                // spanY, in that order.
                TextView row = row(getResources().getString(R.string.widget_item_label, item.label,
                        item.spanX, item.spanY), 16, 0xFF000000);
                row.setBackgroundResource(R.color.flip_item_background);
                row.setOnClickListener(v -> {
                    if (mFlipWidgetSelect != null) mFlipWidgetSelect.onItemSelected(pendingInfo(item));
                });
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        content.addView(scroll);
    }

    private TextView row(CharSequence text, int textSize, int color) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // Adds a third to the left padding: at density 3, pad is 36px, so the left side gets 48px
        // and the other sides get 36px.
        view.setPadding(pad + pad / 3, pad, pad, pad);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(color);
        return view;
    }

    private static PendingAddItemInfo pendingInfo(WidgetItem item) {
        // A widget without system provider info is a custom one, so it becomes a
        // PendingAddKKWidgetInfo built from its launcher info.
        if (item.widgetInfo == null) return new PendingAddKKWidgetInfo(item.launcherWidgetInfo);
        // A system widget is wrapped with id -1 and its provider component, and typed as an app
        // widget.
        PendingAddWidgetInfo info = new PendingAddWidgetInfo(
                new LauncherAppWidgetInfo(-1, item.widgetInfo.provider), ItemInfo.ITEM_TYPE_APPWIDGET);
        // Carries the provider info and the span, so the receiver knows the widget's size.
        info.info = item.widgetInfo;
        info.spanX = item.spanX;
        info.spanY = item.spanY;
        return info;
    }
}
