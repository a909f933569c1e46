/*
 * Shows one held widget at a time and flips between them on vertical swipes. The held widgets are
 * stored in shared preferences under the flip widget's id, as comma-joined "kind:id" pairs that
 * the static load and save methods read and write. While attached, the view listens for preference
 * changes, so a save under its own key rebuilds the children through reload, which keeps the shown
 * index in range. Touches are taken from the child only after a vertical move passes the touch
 * slop, so taps still reach the shown widget.
 */
package com.welrovan.os14.widget.flip;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import widgetview.SpanWidgetView;

/**
 * The flip (stacked) widget: it shows one of the widgets it holds, a swipe up or down shows the
 * next or previous one, and Edit opens {@link FlipWidgetConfigBottomSheet}. What it holds is kept
 * as two parallel lists (custom kind, widget id) under its id.
 */
public class FlipWidgetView extends SpanWidgetView implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Key of this flip widget's entry in the preferences, and the id handed to the config sheet.
     */
    private final int flipWidgetId;
    private final TextView hint;
    /**
     * Views of the held widgets that could be made, in saved order; the hint and the Edit button
     * are not in it.
     */
    private final ArrayList<View> widgets = new ArrayList<>();
    private final int touchSlop;
    /**
     * Index into widgets of the visible one; kept across reloads and clamped there.
     */
    private int current;
    /**
     * Y of the last ACTION_DOWN, the start point for both the intercept test and the swipe
     * direction.
     */
    private float downY;

    public FlipWidgetView(Context context, int flipWidgetId) {
        super(context);
        this.flipWidgetId = flipWidgetId;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundResource(R.drawable.flip_widget_bg);
        setClipToOutline(true);
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(0xFFFFFFFF);
        hint.setText(R.string.flip_widget_label);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView edit = new TextView(context);
        edit.setText(R.string.flip_widget_edit);
        edit.setTextColor(0xFFFFFFFF);
        edit.setBackgroundResource(R.drawable.flip_widget_edit_bg);
        edit.setOnClickListener(v -> openConfig());
        addView(edit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("flip_widget_ids", Context.MODE_PRIVATE);
    }

    /** Fills the two lists with the kinds and ids of the widgets that flip widget holds. */
    public static void loadWidgetIds(Context context, ArrayList<Integer> customWidgetIds,
            ArrayList<Integer> appWidgetIds, int flipWidgetId) {
        customWidgetIds.clear();
        appWidgetIds.clear();
        // An empty or absent entry splits into no pairs, leaving both lists empty; "3:12,0:45"
        // gives kinds [3, 0] and ids [12, 45]. A pair without a colon, or with a non-number,
        // throws.
        for (String pair : TextUtils.split(prefs(context).getString(String.valueOf(flipWidgetId), ""), ",")) {
            String[] ids = pair.split(":");
            customWidgetIds.add(Integer.parseInt(ids[0]));
            appWidgetIds.add(Integer.parseInt(ids[1]));
        }
    }

    public static void saveWidgetIds(Context context, ArrayList<Integer> customWidgetIds,
            ArrayList<Integer> appWidgetIds, int flipWidgetId) {
        StringBuilder pairs = new StringBuilder();
        // The loop runs over appWidgetIds' size, so customWidgetIds needs at least as many
        // entries. Empty lists store an empty string, which loads back as no widgets.
        for (int i = 0; i < appWidgetIds.size(); i++) {
            if (i > 0) pairs.append(',');
            pairs.append(customWidgetIds.get(i)).append(':').append(appWidgetIds.get(i));
        }
        // The in-memory change notifies registered listeners, so any attached view for this id
        // reloads through onSharedPreferenceChanged.
        prefs(context).edit().putString(String.valueOf(flipWidgetId), pairs.toString()).apply();
    }

    void openConfig() {
        Launcher launcher = Launcher.getLauncher(getContext());
        // Width and height are the current pixel size, which is zero before the first layout.
        new FlipWidgetConfigBottomSheet(launcher, flipWidgetId, spanX, spanY, getWidth(), getHeight())
                .show(launcher.getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
    }

    /** Makes the views of the held widgets again; one that cannot be made is left out. */
    private void reload() {
        // Old widget views are detached first, so repeated reloads do not stack children.
        for (View view : widgets) removeView(view);
        widgets.clear();
        ArrayList<Integer> customIds = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        loadWidgetIds(getContext(), customIds, ids, flipWidgetId);
        Launcher launcher = Launcher.getLauncher(getContext());
        AppWidgetManager manager = AppWidgetManager.getInstance(launcher);
        for (int i = 0; i < ids.size(); i++) {
            View view = null;
            // A positive kind is made through getKKWidgetHost with the kind and id; zero or below
            // is treated as a system app widget id.
            if (customIds.get(i) > 0) {
                view = launcher.getKKWidgetHost().createView(launcher, customIds.get(i), null, ids.get(i));
            } else {
                AppWidgetProviderInfo info = manager.getAppWidgetInfo(ids.get(i));
                // An id that AppWidgetManager has no info for is skipped, so the views of later
                // entries shift down one index.
                if (info != null) view = launcher.getAppWidgetHost().createView(launcher, ids.get(i), info);
            }
            if (view != null) {
                // Inserting at widgets.size() places the widgets before the hint and the Edit
                // button in child order, so those two are drawn on top.
                addView(view, widgets.size(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                widgets.add(view);
            }
        }
        // Clamps the old index: current 4 with three views shows index 2, and with no views it
        // shows 0 and the hint is visible.
        show(Math.min(current, Math.max(0, widgets.size() - 1)));
    }

    private void show(int index) {
        current = index;
        // Exactly one widget is visible; the others are GONE, so they take no layout and no
        // touches.
        for (int i = 0; i < widgets.size(); i++) widgets.get(i).setVisibility(i == index ? VISIBLE : GONE);
        hint.setVisibility(widgets.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // Returning true on a vertical move past the slop takes the rest of the gesture from the
        // child, which gets ACTION_CANCEL; shorter moves and taps stay with the child.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY is set in onInterceptTouchEvent, which sees each ACTION_DOWN before this view or a
        // child handles it.
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !widgets.isEmpty() && Math.abs(dy) > touchSlop) {
            // Swiping up (dy < 0) adds 1 and swiping down adds size - 1, both modulo size. With 3
            // widgets, a swipe down from 0 gives (0 + 2) % 3 = 2, and a swipe up from 2 gives 0.
            show((current + (dy < 0 ? 1 : widgets.size() - 1)) % widgets.size());
        }
        // Consuming every event keeps this view receiving the gesture through to ACTION_UP.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listening only while attached means a detached view is not rebuilt; the reload here
        // picks up anything saved while it was detached.
        prefs(getContext()).registerOnSharedPreferenceChangeListener(this);
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        prefs(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Other flip widgets share this preferences file, so only this widget's own key triggers a
        // rebuild.
        if (String.valueOf(flipWidgetId).equals(key)) reload();
    }
}
