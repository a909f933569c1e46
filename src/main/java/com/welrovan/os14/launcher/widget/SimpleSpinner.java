/*
 * A TextView that builds a new modal ListPopupWindow under itself on every tap, fills it from the
 * adapter set earlier and hands the tapped row's item to the listener. setAdapter must come before
 * the first tap.
 */
package com.welrovan.os14.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/** A menu button: a tap drops down its rows, and a tapped row goes to the listener. */
public class SimpleSpinner extends TextView {
    /** Told which row of the drop-down was tapped. */
    public interface OnDropDownListener {
        void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item);
    }

    /**
     * Null until setAdapter is called.
     */
    private SimpleDropDownAdapter mAdapter;
    private OnDropDownListener mListener;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A caller's own setOnClickListener replaces this one and stops the drop-down.
        setOnClickListener(v -> showDropDown());
    }

    public void setAdapter(SimpleDropDownAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        // A fresh popup for each tap, so no popup state carries over between taps.
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(mAdapter);
        // Half the screen width: a 1080px screen gives a 540px wide list.
        popup.setContentWidth(getResources().getDisplayMetrics().widthPixels / 2);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // The position indexes the adapter directly, because the popup shows the adapter's
            // rows in order.
            if (mListener != null) mListener.onDropDownItemClick(mAdapter.getItem(position));
        });
        popup.show();
    }
}
