/*
 * Click handler for one app cell that toggles the item's checked flag and its check icon. Before
 * selecting, it asks the adapter's callback whether the selection limit is reached.
 */
package app.select.adapter;

import android.view.View;
import android.widget.Toast;

import com.welrovan.select.R;

import v4.AppItem;

final class ItemClickListener implements View.OnClickListener {

    final AppItem item;
    final SelectAppsAdapter.AppViewHolder holder;
    final SelectAppsAdapter adapter;

    ItemClickListener(SelectAppsAdapter adapter, AppItem item, SelectAppsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The limit blocks only new selections. Unchecking is always allowed, and with no callback
        // nothing is blocked.
        if (!item.checked && adapter.callback != null && adapter.callback.isLimitReached()) {
            Toast.makeText(v.getContext(), "Over max limit", Toast.LENGTH_SHORT).show();
            return;
        }
        item.checked = !item.checked;
        holder.checkIcon.setImageResource(item.checked ? R.drawable.aw_checked : R.drawable.aw_unchecked);
        if (adapter.callback != null) {
            // Fires after the flag and icon change, so the callback sees the new state.
            adapter.callback.onSelectionChanged();
        }
    }
}
