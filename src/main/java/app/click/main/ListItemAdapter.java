/*
 * Supplies rows for a list widget from a List of ListItem, choosing one of two layouts per row by
 * the item's type and reusing rows through a ViewHolder kept in each view's tag. getCount sizes
 * the list. getView either reuses the offered view or inflates a new one, then fills title and
 * subtitle. For type 1 items it also sets text colours and background from the selected flag. Type
 * 0 rows get only their text, so their colours come from their layout.
 */
package app.click.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import model.ListItem;

public final class ListItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ListItem> items;

    public ListItemAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        List<ListItem> list = this.items;
        // A null list reports zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    /**
     * Every call reads the item at position from the list again, so the list must hold at least
     * position + 1 entries while the widget draws.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when the type saved in its holder matches this item's
        // type. For example, a type 0 row offered for a type 1 item is discarded and a fresh row
        // is inflated.
        if (convertView == null || ((ViewHolder) convertView.getTag()).type != this.items.get(position).type) {
            holder = new ViewHolder();
            LayoutInflater inflater;
            int id;
            // Type 0 uses list_item_header_view, and every other value uses list_item_view.
            if (this.items.get(position).type == 0) {
                holder.type = this.items.get(position).type;
                inflater = this.inflater;
                id = R.layout.list_item_header_view;
            } else {
                holder.type = this.items.get(position).type;
                inflater = this.inflater;
                id = R.layout.list_item_view;
            }

            convertView = inflater.inflate(id, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.subtitle = convertView.findViewById(R.id.subtitle);
            holder.container = convertView.findViewById(R.id.container);
            // The tag must be set here, because the reuse check above casts getTag() to
            // ViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(this.items.get(position).title);
        holder.subtitle.setText(this.items.get(position).subtitle);
        // Only type 1 rows are styled. Unselected gets black text on list_item_selected, and
        // selected gets white text on list_item_selected_on.
        if (this.items.get(position).type == 1) {
            if (!this.items.get(position).selected) {
                holder.title.setTextColor(this.context.getResources().getColor(R.color.theme_black));
                holder.subtitle.setTextColor(this.context.getResources().getColor(R.color.theme_black));
                holder.container.setBackground(this.context.getResources().getDrawable(R.drawable.list_item_selected));
            } else {
                holder.title.setTextColor(this.context.getResources().getColor(R.color.theme_white));
                holder.subtitle.setTextColor(this.context.getResources().getColor(R.color.theme_white));
                holder.container.setBackground(this.context.getResources().getDrawable(R.drawable.list_item_selected_on));
            }
        }

        return convertView;
    }

    /**
     * Caches the three looked-up views plus the type that decides whether a row can be reused.
     */
    public final class ViewHolder {
        public LinearLayout container;
        public TextView subtitle;
        public TextView title;
        public int type;
    }
}
