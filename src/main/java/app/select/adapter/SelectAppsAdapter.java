/*
 * RecyclerView adapter that shows apps as square cells, each with an icon, a name and a check
 * mark. Each bind attaches a new ItemClickListener tied to that position's AppItem and holder. The
 * listener flips the item's checked flag in place in the shared list and reports it through the
 * callback set by setCallback. Cell size comes from the RecyclerView's measured width, so the list
 * must be measured before holders are created.
 */
package app.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

import v4.AppItem;

public final class SelectAppsAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private RecyclerView recyclerView;

    /**
     * Holds the same list passed in, so selection state lives in these AppItem objects.
     */
    ArrayList<AppItem> items;

    /**
     * May be null. Listeners check it before every use.
     */
    SelectAppsActivity.SelectionCallback callback;

    public void setCallback(SelectAppsActivity.SelectionCallback callback) {
        this.callback = callback;
    }

    public SelectAppsAdapter(Context context, RecyclerView recyclerView, ArrayList<AppItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final AppViewHolder viewHolder = (AppViewHolder) holder;
        final AppItem item = items.get(position);
        viewHolder.checkIcon.setImageResource(item.checked ? R.drawable.aw_checked : R.drawable.aw_unchecked);
        viewHolder.appIcon.setImageBitmap(item.icon);
        viewHolder.nameText.setText(item.label);
        // A new listener is set on every bind, so a recycled view always acts on the item it now
        // shows, not one from an earlier position.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, item, viewHolder));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflating with the parent but without attaching gives the view layout params, which the
        // holder then resizes.
        return new AppViewHolder(inflater.inflate(R.layout.select_item, parent, false));
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView checkIcon;

        ImageView appIcon;

        TextView nameText;

        public AppViewHolder(@NonNull View view) {
            super(view);
            checkIcon = view.findViewById(R.id.check_icon);
            appIcon = view.findViewById(R.id.app_icon);
            nameText = view.findViewById(R.id.app_name);
            // Four cells per row. For a width of 1080 px, each cell is 270×270. A RecyclerView not
            // yet measured gives width 0, so the cells come out 0 size.
            int size = recyclerView.getMeasuredWidth() / 4;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = params.height = size;
            // Measures the view at once at the exact square size so it takes that size before the
            // first layout.
            view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        }
    }
}
