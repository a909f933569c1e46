/*
 * An activity with no behavior of its own.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;

public class PrimeSubsectionActivity extends Activity {
}
