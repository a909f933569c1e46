/*
 * Routes a click to one of six handlers chosen by the action index given at construction, casting
 * the stored target to the type that action expects. Each instance is fixed to one action, so a
 * view needs its own listener for each target and action pair. A target of the wrong type makes
 * onClick throw ClassCastException.
 */
package app.click.main

import android.content.Intent
import android.view.View
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.fragment.ThemeFragment
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock

// Shared click listener; the action index selects which target handler runs
class MainClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any action other than 0 to 4 falls through to the clock branch, so an unexpected index
        // is treated as a LiuDigtalClock target.
        when (action) {

            0 -> {
                val activity = target as MainActivity
                activity.startActivity(
                    Intent(
                        activity,
                        FeedbackFAQActivity::class.java
                    )
                )
            }

            1 -> {
                val activity = target as SetDefaultLauncherActivity
                activity.finish()
            }

            2 -> {
                val activity = target as ThemeSearchMainActivity
                activity.getBinding().searchInput.setText("")
                activity.getBinding().clearButton.setVisibility(View.GONE)
                activity.getBinding().placeholderView.setVisibility(View.VISIBLE)
            }

            3 -> {
                val fragment = target as ThemeFragment
                // The !! throws if the fragment is no longer attached to an activity when the
                // click arrives.
                val activity = fragment.activity!!
                ThemeSearchMainActivity.SearchLauncher.start(activity, "theme")
            }

            4 -> {
                val activity = target as VideoClipActivity
                activity.onBackPressed()
            }

            else -> {
                val clock = target as LiuDigtalClock
                LiuDigtalClock.handleClick(clock)
            }
        }
    }
}
