package com.welrovan.os14.launcher.setting.sub

import android.app.Activity
import android.content.DialogInterface

/** Dialog button; kind 1 closes the screen the dialog belongs to. */
class SettingsDialogClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other kind does nothing here.
        if (kind == 1) activity.finish()
    }
}
