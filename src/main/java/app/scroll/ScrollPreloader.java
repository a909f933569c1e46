package app.scroll;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Tells a list scroll listener (a preloader) which rows of a linear RecyclerView are visible. */
final class ScrollPreloader {
    private final AbsListView.OnScrollListener listener;

    ScrollPreloader(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    void onScrolled(RecyclerView view, int dx, int dy) {
        // The layout manager must be a LinearLayoutManager, or the cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        // This is one less than the visible row count; e.g. rows 3 to 7 give 4.
        int count = Math.abs(manager.findLastVisibleItemPosition() - first);
        // The AbsListView argument is null, so the listener must not use it.
        listener.onScroll(null, first, count, view.getAdapter().getItemCount());
    }
}
