/*
 * Holds direct references to the views of a detail layout: an app bar, two lists, a favorite icon
 * and count, a download button, a mask container, two text views and two plain views. A subclass
 * finds these views in the inflated tree and passes them to the protected constructor. The
 * constructor stores each one in a public final field for callers to use.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.CustomRecyclerView;
import com.welrovan.theme.store.view.ThemeAppBarLayout;
import com.liveeffectlib.views.DownloadProgressButton;

public abstract class BaseDetailBinding extends ViewDataBinding {
    @NonNull
    public final ThemeAppBarLayout appBarLayout;
    @NonNull
    public final CustomRecyclerView customRecyclerView;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final DownloadProgressButton downloadButton;
    @NonNull
    public final View line1;
    @NonNull
    public final ConstraintLayout maskLayout;
    @NonNull
    public final View override;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView favoriteCount;

    /**
     * The arguments come in a different order from the field declarations, so a subclass must
     * follow this parameter order. Swapping two arguments of the same type, such as text1 and
     * text2, still compiles but binds the wrong views.
     */
    protected BaseDetailBinding(Object obj, View view, ThemeAppBarLayout appBarLayout, RecyclerView recyclerView, View line1, CustomRecyclerView customRecyclerView, ImageView favoriteIcon, TextView favoriteCount, DownloadProgressButton downloadButton, View override, ConstraintLayout maskLayout, TextView text1, TextView text2) {
        // A local field count of 0 means this binding tracks no observable objects.
        super(obj, view, 0);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.line1 = line1;
        this.customRecyclerView = customRecyclerView;
        this.favoriteIcon = favoriteIcon;
        this.favoriteCount = favoriteCount;
        this.downloadButton = downloadButton;
        this.override = override;
        this.maskLayout = maskLayout;
        this.text1 = text1;
        this.text2 = text2;
    }
}
