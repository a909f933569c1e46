/*
 * An activity whose two static click handlers have empty bodies.
 */
package com.example.search;

import android.app.Activity;

public class SearchActivity extends Activity {
    public static void handleClick(SearchActivity activity) {
    }

    public static void handleOtherClick(SearchActivity activity) {
    }
}
