/*
 * Abstract holder for the ten views of a theme detail card, stored in public final fields set once
 * by the constructor. It tracks no observable fields. DetailPageBinding fills these fields from
 * views whose ids often differ from the field names; the comments below give the id for each
 * field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeCardContentBinding extends ViewDataBinding {

    /**
     * Receives the theme_title view.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Receives the back view.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Receives the apply_button view.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Receives the preview_frame view.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Receives the container view.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Receives the preview_list view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Receives the favorite_star view.
     */
    @NonNull
    public final ImageView favoriteIcon;

    /**
     * Receives the icon_style_button view.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Receives the info_text view.
     */
    @NonNull
    public final TextView favoriteCount;

    /**
     * Receives the prime_badge view.
     */
    @NonNull
    public final ImageView badgeIcon;

    protected ThemeCardContentBinding(Object baseBinding, View root,
                                      TextView titleText,
                                      ImageView iconView,
                                      TextView subtitleText,
                                      FrameLayout frameLayout,
                                      ConstraintLayout constraintLayout,
                                      RecyclerView recyclerView,
                                      ImageView favoriteIcon,
                                      TextView nameText,
                                      TextView favoriteCount,
                                      ImageView badgeIcon) {
        super(baseBinding, root, 0);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.frameLayout = frameLayout;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.favoriteIcon = favoriteIcon;
        this.nameText = nameText;
        this.favoriteCount = favoriteCount;
        this.badgeIcon = badgeIcon;
    }
}
