package folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A folder's view; only its reload (app.task.ActionRunnable), which draws it again. */
public class FolderView extends View {
    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout measures the view again and invalidate redraws it, so a change in size and a
     * change in content both show.
     */
    public void reload() {
        requestLayout();
        invalidate();
    }
}
