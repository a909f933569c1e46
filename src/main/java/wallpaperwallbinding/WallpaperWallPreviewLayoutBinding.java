/*
 * Holds the preview screen's views as final fields: navigation buttons, the live preview, the
 * count text, the list, the interval choices and the progress view. The Impl subclass finds them
 * and passes them positionally to the protected constructor, so the order of its parameters is the
 * contract between the two classes.
 */
package wallpaperwallbinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.wallpaperwall.WallpaperWallPreviewView;

/**
 * Views of the wallpaper-wall preview screen (layout wallpaper_wall_preview_layout).
 */
public abstract class WallpaperWallPreviewLayoutBinding extends StaticBinding {
    @NonNull
    public final View backButton;
    @NonNull
    public final View applyButton;
    @NonNull
    public final WallpaperWallPreviewView livePreview;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView previewList;
    @NonNull
    public final RadioGroup intervalGroup;
    @NonNull
    public final RadioButton interval10Min;
    @NonNull
    public final RadioButton interval1Hour;
    @NonNull
    public final RadioButton interval12Hours;
    @NonNull
    public final RadioButton intervalRestart;
    @NonNull
    public final View progressView;

    /**
     * Each parameter is assigned to the field of the same meaning. Two arguments of the same type
     * swapped by the caller, such as two of the RadioButtons or the back and apply Views, would
     * still compile and silently bind the wrong view.
     */
    protected WallpaperWallPreviewLayoutBinding(Object component, View root, View backButton,
            View applyButton, WallpaperWallPreviewView livePreview, TextView countText,
            RecyclerView previewList, RadioGroup intervalGroup, RadioButton interval10Min,
            RadioButton interval1Hour, RadioButton interval12Hours, RadioButton intervalRestart,
            View progressView) {
        super(component, root);
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.livePreview = livePreview;
        this.countText = countText;
        this.previewList = previewList;
        this.intervalGroup = intervalGroup;
        this.interval10Min = interval10Min;
        this.interval1Hour = interval1Hour;
        this.interval12Hours = interval12Hours;
        this.intervalRestart = intervalRestart;
        this.progressView = progressView;
    }
}
