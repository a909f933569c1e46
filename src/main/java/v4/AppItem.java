package v4;

import android.content.ComponentName;
import android.graphics.Bitmap;

/** An app in the picker: its label, icon and whether it is chosen. */
public class AppItem {
    public final ComponentName component;
    public final CharSequence label;
    public final Bitmap icon;
    /**
     * The only mutable field; it starts false until set.
     */
    public boolean checked;

    public AppItem(ComponentName component, CharSequence label, Bitmap icon) {
        this.component = component;
        this.label = label;
        this.icon = icon;
    }
}
