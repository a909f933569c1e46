package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.weather.widget.LiuDigtalClock;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.os14.widget.freestyle.util.FreeStyleWidgetData;

import app.weather.GalaxyWeatherHostView;
import photoframe.PhotoFrameDataHelper;

/**
 * Makes the views of the launcher's own ("custom") widgets. A custom widget is named by its kind
 * (customWidgetId) and by the id of the placed widget (appWidgetId), under which its data is kept.
 */
public class LauncherKKWidgetHost {
    /**
     * Kind ids are saved as appWidgetId in the database, so changing one orphans widgets already
     * placed.
     */
    public static final int PHOTO_FRAME = 8087;
    public static final int WEATHER = 8088;
    public static final int CLOCK = 8089;
    public static final int FREE_STYLE = 8091;
    public static final int FLIP = 8092;
    /** The kinds offered in the widget list, and their names. */
    public static final int[] CUSTOM_WIDGETS = {FLIP, CLOCK, PHOTO_FRAME, FREE_STYLE, WEATHER};
    /**
     * Matched to CUSTOM_WIDGETS by index; keep both arrays the same length and order.
     */
    public static final int[] CUSTOM_WIDGET_LABELS = {R.string.flip_widget_label,
            R.string.clock_widget_label, R.string.photo_frame_widget_label, R.string.free_style_widget_label,
            R.string.weather_widget_label};

    /** The widget's view, or null for an unknown kind. */
    public View createView(Context context, int customWidgetId, LauncherAppWidgetInfo info, int appWidgetId) {
        switch (customWidgetId) {
            case FLIP:
                return new FlipWidgetView(context, appWidgetId);
            case PHOTO_FRAME:
                ImageView photo = new ImageView(context);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photo.setBackgroundColor(0xFFD1D1D6);
                String uri = new PhotoFrameDataHelper(context).getPhoto(appWidgetId);
                // With no saved photo, only the grey background shows.
                if (uri != null) photo.setImageURI(Uri.parse(uri));
                return photo;
            case CLOCK:
            case FREE_STYLE:
                // Both kinds share the styling below; only CLOCK takes the subclass.
                DigitalClock clock = customWidgetId == CLOCK ? new LiuDigtalClock(context, null)
                        : new DigitalClock(context, null);
                clock.setGravity(Gravity.CENTER);
                clock.setTextSize(36);
                clock.setTextColor(Color.WHITE);
                // For FREE_STYLE, the saved style is an index into free_style_colors; a style
                // outside the array throws.
                clock.setBackgroundColor(customWidgetId == CLOCK ? 0xFF1C1C1E : context.getResources()
                        .getIntArray(R.array.free_style_colors)[FreeStyleWidgetData.getStyle(appWidgetId, context)]);
                return clock;
            case WEATHER:
                // Gets no placed id, so no per-widget data reaches it from here.
                return new GalaxyWeatherHostView(context);
            default:
                // Callers must handle null for any kind missing from the switch, such as 8090.
                return null;
        }
    }
}
