/*
 * Adapts a caller's list of id and text pairs for a list popup. Each item's id serves as its row
 * id, and rows are drawn with the platform's single-line list item layout.
 */
package com.welrovan.os14.launcher.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The rows of a {@link SimpleSpinner}'s drop-down: one line of text each. */
public class SimpleDropDownAdapter extends BaseAdapter {
    /** A row: the id its listener switches on, and its text. */
    public static class DropDownItem {
        public final int id;
        public final CharSequence text;

        public DropDownItem(int id, CharSequence text) {
            this.id = id;
            this.text = text;
        }
    }

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it show up at the next
     * bind.
     */
    private final List<DropDownItem> mItems;

    public SimpleDropDownAdapter(List<DropDownItem> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DropDownItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The int id is widened to long, so two items with the same id also share a row id.
        return mItems.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the cast relies on simple_list_item_1 having a
        // TextView as its root.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).text);
        return view;
    }
}
