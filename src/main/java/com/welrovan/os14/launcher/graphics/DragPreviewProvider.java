/*
 * Computes one padding value for a view's drag preview. For a TextView it takes the first non-null
 * compound drawable, moves that drawable's bounds to the origin and subtracts their left and top
 * from 2. Any other view gets 2.
 */
package com.welrovan.os14.launcher.graphics;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.PreloadIconDrawable;

public class DragPreviewProvider {
    public final int previewPadding;
    protected final View mView;

    public DragPreviewProvider(View view) {
        mView = view;

        int previewPadding;

        if (view instanceof TextView) {
            TextView tv = (TextView) view;

            Drawable d = null;

            for (Drawable drawable : tv.getCompoundDrawables()) {
                if (drawable != null) {
                    d = drawable;
                    break;
                }
            }

            Rect db = new Rect();
            d.copyBounds(db);
            if (db.width() == 0 || db.height() == 0) {
                // Zero-width or zero-height bounds fall back to the intrinsic size, so either
                // branch leaves a rectangle whose left and top are 0.
                db.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            } else {
                db.offsetTo(0, 0);
            }

            if (d instanceof PreloadIconDrawable) {
                db.inset(0, 0);
            }
            // With left and top at 0 after the steps above, this gives 2 - 0 - 0 = 2.
            previewPadding = 2 - db.left - db.top;
        } else {
            previewPadding = 2;
        }

        this.previewPadding = previewPadding;
    }

}
