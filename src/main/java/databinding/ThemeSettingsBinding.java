/*
 * Abstract holder for the seventeen views of a theme settings panel, stored in public final fields
 * set once by the constructor. It tracks no observable fields. SettingsPanelBinding fills these
 * fields from views whose ids mostly differ from the field names; the comments below give the id
 * each field receives there.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ThemeSettingsBinding extends ViewDataBinding {

    /**
     * Receives button_radiug.
     */
    @NonNull
    public final RadioButton radioFirst;

    /**
     * Receives the back view.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Receives the container view.
     */
    @NonNull
    public final ConstraintLayout optionsContainer;

    /**
     * Receives button_progress.
     */
    @NonNull
    public final RadioButton radioSecond;

    /**
     * Receives preview_list.
     */
    @NonNull
    public final RecyclerView optionsList;

    /**
     * Receives icon_pack_label.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Receives shape_color_label.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Receives shape_pager.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Receives shape_dots.
     */
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * Receives the view registered under the appcompat none id.
     */
    @NonNull
    public final AppCompatRadioButton radioThird;

    /**
     * Receives shape_color_group.
     */
    @NonNull
    public final RadioGroup groupPrimary;

    /**
     * Receives radio_group.
     */
    @NonNull
    public final RadioGroup groupSecondary;
    /**
     * Receives the seekbar view.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;
    /**
     * Receives button_default.
     */
    @NonNull
    public final AppCompatRadioButton radioFourth;

    /**
     * Receives button_graylight.
     */
    @NonNull
    public final AppCompatRadioButton radioFifth;

    /**
     * Receives button_whiteshape.
     */
    @NonNull
    public final AppCompatRadioButton radioSixth;

    /**
     * Receives button_graydark.
     */
    @NonNull
    public final AppCompatRadioButton radioSeventh;

    protected ThemeSettingsBinding(
            Object baseBinding, View root,
            RadioButton radioFirst,
            ImageView iconView,
            ConstraintLayout optionsContainer,
            RadioButton radioSecond,
            RecyclerView optionsList,
            TextView titleText,
            TextView subtitleText,
            ViewPager2 pager,
            LinearLayout footerLayout,
            AppCompatRadioButton radioThird,
            RadioGroup groupPrimary,
            RadioGroup groupSecondary,
            AppCompatSeekBar seekBar,
            AppCompatRadioButton radioFourth,
            AppCompatRadioButton radioFifth,
            AppCompatRadioButton radioSixth,
            AppCompatRadioButton radioSeventh
    ) {
        // Zero observed local fields are registered.
        super(baseBinding, root, 0);
        this.radioFirst = radioFirst;
        this.iconView = iconView;
        this.optionsContainer = optionsContainer;
        this.radioSecond = radioSecond;
        this.optionsList = optionsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
        this.footerLayout = footerLayout;
        this.radioThird = radioThird;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.seekBar = seekBar;
        this.radioFourth = radioFourth;
        this.radioFifth = radioFifth;
        this.radioSixth = radioSixth;
        this.radioSeventh = radioSeventh;
    }
}
