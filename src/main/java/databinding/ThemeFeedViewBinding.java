/*
 * Binding for a layout whose root is itself the RecyclerView, so feedGrid is just the root cast to
 * that type.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of theme_feed_view: the feed's grid is the root. */
public final class ThemeFeedViewBinding extends StaticBinding {
    public final RecyclerView feedGrid;

    public ThemeFeedViewBinding(View root, DataBindingComponent component) {
        super(component, root);
        feedGrid = (RecyclerView) root;
        // The layout's tag is cleared before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
    }
}
