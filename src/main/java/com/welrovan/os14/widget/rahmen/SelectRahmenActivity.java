package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import photoframe.PhotoFrameDataHelper;

/**
 * Picks the photo of a photo-frame widget. A picked photo is kept for the widget id, and
 * ACTION_SELECT_RAHMEN_TO_PHOTO tells this app which widget got it; nothing is sent when the pick
 * is cancelled.
 */
public class SelectRahmenActivity extends Activity {
    public static final String ACTION_SELECT_RAHMEN_TO_PHOTO = "com.welrovan.os14..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO";
    private static final String EXTRA_WIDGET_ID = "widget_id";

    /** The two flags are the workspace's (a drop, a new widget); a flip widget passes false. */
    public static void start(Context context, int appWidgetId, boolean isDrop, boolean isNew) {
        // Only the widget id travels, under "widget_id".
        context.startActivity(new Intent(context, SelectRahmenActivity.class)
                .putExtra(EXTRA_WIDGET_ID, appWidgetId));
    }

    public static void launch(Activity activity, int appWidgetId, boolean isDrop, boolean isNew) {
        start(activity, appWidgetId, isDrop, isNew);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens only on first creation. After a recreation it is already open, and its
        // result still arrives.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty pick stores and sends nothing, but the screen closes either way.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            int id = getIntent().getIntExtra(EXTRA_WIDGET_ID, -1);
            // The photo is kept as the returned URI's string.
            new PhotoFrameDataHelper(this).setPhoto(id, data.getData().toString());
            sendBroadcast(new Intent(ACTION_SELECT_RAHMEN_TO_PHOTO).putExtra(EXTRA_WIDGET_ID, id)
                    .setPackage(getPackageName()));
        }
        finish();
    }
}
