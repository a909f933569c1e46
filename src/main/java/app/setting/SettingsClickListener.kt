/*
 * Runs one of three click actions, picked by kind, and casts target to the type that action needs.
 * Kind 0 resets through HomeReset and then finishes the SetDefaultLauncherActivity, kind 1
 * finishes any Activity, and every other kind opens WidgetWeatherActivity for a clock.
 */
package app.setting

import android.app.Activity
import android.view.View
import com.welrovan.os14.launcher.LauncherSetting
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity
import com.midelor.launcherguide.HomeReset
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity

/**
 * kind and target must match, or the cast throws ClassCastException at click time, e.g. kind 1
 * with a non-Activity target.
 */
class SettingsClickListener(val target: Any, val kind: Int) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0     ->
            {
                val activity = target as SetDefaultLauncherActivity
                // Reads the static field, which loads LauncherSetting
                LauncherSetting.mMissedCallCount
                HomeReset.reset(activity)
                activity.finish()
            }
            1 -> (target as Activity).finish()
            else -> WidgetWeatherActivity.start((target as LiuDigtalClock).context).also { WidgetWeatherActivity.attachClock((target as LiuDigtalClock)) }
        }
    }
}
