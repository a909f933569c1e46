/*
 * Stores one photo string per photo-frame widget in the private photo_frame_widget preferences
 * file, keyed by the widget id written as decimal text, so widget 7 uses key "7".
 */
package photoframe;

import android.content.Context;
import android.content.SharedPreferences;

/** The photo each photo-frame widget shows, by widget id. */
public class PhotoFrameDataHelper {
    private final SharedPreferences prefs;

    public PhotoFrameDataHelper(Context context) {
        prefs = context.getSharedPreferences("photo_frame_widget", Context.MODE_PRIVATE);
    }

    public String getPhoto(int appWidgetId) {
        // Returns null when nothing was ever stored for this widget id.
        return prefs.getString(String.valueOf(appWidgetId), null);
    }

    public void setPhoto(int appWidgetId, String uri) {
        prefs.edit().putString(String.valueOf(appWidgetId), uri).apply();
    }

    public void deleteWidgetData(int appWidgetId, Context context) {
        prefs.edit().remove(String.valueOf(appWidgetId)).apply();
    }
}
