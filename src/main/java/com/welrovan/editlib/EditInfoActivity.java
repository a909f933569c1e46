/*
 * An empty activity that adds nothing to the Activity it extends.
 */
package com.welrovan.editlib;

import android.app.Activity;

public class EditInfoActivity extends Activity {
}
