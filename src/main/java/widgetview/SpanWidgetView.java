package widgetview;

import android.content.Context;
import android.widget.FrameLayout;

/** A launcher widget's view that knows how many cells it covers. */
public class SpanWidgetView extends FrameLayout {
    /**
     * Cells covered across and down. A new view covers one cell.
     */
    public int spanX = 1;
    public int spanY = 1;

    public SpanWidgetView(Context context) {
        super(context);
    }
}
