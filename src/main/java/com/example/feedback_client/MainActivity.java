/*
 * An Activity subclass with no members of its own.
 */
package com.example.feedback_client;

import android.app.Activity;

public class MainActivity extends Activity {
}
