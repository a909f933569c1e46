/*
 * Builds a vertical list of text rows inside a focusable PopupWindow. Callers add actions and set
 * a listener, then show the window below an anchor view. A tapped row closes the window, then
 * reports its id.
 */
package com.welrovan.os14.launcher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** A small menu of actions shown under an icon; choosing one tells the listener its id. */
public class QuickAction {
    public interface onActionListener {
        void onActionClick(int id, View v, Object o);
    }

    private final LinearLayout mList;
    private final PopupWindow mWindow;
    private onActionListener mListener;

    public QuickAction(Context context) {
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundResource(R.drawable.panel_bg);
        // The final true makes the window focusable, so it takes key input while it is shown.
        mWindow = new PopupWindow(mList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Lets a touch outside the menu dismiss it.
        mWindow.setOutsideTouchable(true);
    }

    public void addAction(int id, int titleId) {
        TextView item = new TextView(mList.getContext());
        item.setText(titleId);
        item.setTextSize(16);
        // Converts 12dp to pixels: at density 2.0 a row gets 24px of vertical padding and 48px of
        // horizontal padding.
        int pad = (int) (12 * mList.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(v -> {
            mWindow.dismiss();
            // The listener is read at tap time, so it may be set after the actions are added; the
            // third argument is always null.
            if (mListener != null) mListener.onActionClick(id, v, null);
        });
        mList.addView(item);
    }

    public void setOnActionListener(onActionListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }
}
