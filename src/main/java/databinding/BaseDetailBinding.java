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

/**
 * Base for a detail screen exposing eleven views; several are plain View, so subclasses may pass
 * any view type there.
 */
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
     * Argument order differs from field order, so subclasses must map slots by position.
     */
    protected BaseDetailBinding(Object obj, View view, ThemeAppBarLayout themeAppBarLayout, RecyclerView recyclerView, View view2, CustomRecyclerView customRecyclerView, ImageView imageView, TextView textView, DownloadProgressButton downloadProgressButton, View view3, ConstraintLayout constraintLayout, TextView textView2, TextView textView3) {
        // Zero observable fields.
        super(obj, view, 0);
        this.appBarLayout = themeAppBarLayout;
        this.recyclerView = recyclerView;
        this.line1 = view2;
        this.customRecyclerView = customRecyclerView;
        this.favoriteIcon = imageView;
        this.favoriteCount = textView;
        this.downloadButton = downloadProgressButton;
        this.override = view3;
        this.maskLayout = constraintLayout;
        this.text1 = textView2;
        this.text2 = textView3;
    }
}
