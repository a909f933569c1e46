/*
 * Builds the theme tab. onCreate either starts the theme config service or, with no network, shows
 * a no-network dialog. Each onCreateView inflates the layout and makes a feed view, which becomes
 * the only pager page behind one tab. It starts the feed's load and registers a receiver for
 * install and uninstall broadcasts. onDestroyView unregisters that receiver, so the registration
 * follows the view's lifecycle.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.setting.sub.SettingsDialogClickListener
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.view.ThemeFeedView
import databinding.ThemeTabHeaderBinding
import app.click.main.MainClickListener
import app.store.action.FeedPagerAdapter
import app.themestore.BaseFragment
import util.SystemUtils

class ThemeFragment : BaseFragment() {
    lateinit var binding: ThemeTabHeaderBinding
    lateinit var themeFeedView: ThemeFeedView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SystemUtils.isNetworkAvailable(context)) {
            ThemeConfigService.start(context)
        } else {
            // With no attached activity, no dialog is shown and the service is not started either.
            val activity: FragmentActivity? = getActivity()
            if (activity != null) {
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the positive button is the only way out.
                val builder = AlertDialog.Builder(activity).setMessage(R.string.store_no_network)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.store_ok,
                        SettingsDialogClickListener(activity, 1)
                    )
                builder.show()
            }
        }
        activity?.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.theme_tab_activity,
            container,
            false
        )
        binding.run {
            // context!! throws if the fragment has no context at this point.
            themeFeedView = ThemeFeedView(context!!, null)
            val name = getString(R.string.store_tab_online)
            val listener = com.welrovan.theme.store.NoOpRippleListener()
            // Tab and pager both use TAB_FEED_INDEX, which matches the single view handed to
            // FeedPagerAdapter below.
            themeTab.addTab(TAB_FEED_INDEX, name, listener)
            themeTab.selectTab(TAB_FEED_INDEX)
            themeTab.bindViewPager(viewPager)
            themeFeedView.load()
            viewPager.adapter = FeedPagerAdapter(arrayListOf<View>(themeFeedView))
        }

        // Must be set before registering; onDestroyView unregisters the same instance.
        receiver = ThemeFeedReceiver(this)

        context?.apply {
            // One receiver instance is registered once per action. A single unregisterReceiver
            // call removes it from both filters.
            registerReceiver(receiver, IntentFilter("com.welrovan.themeaction_uninstalled_theme"))
            registerReceiver(receiver, IntentFilter("com.welrovan.themeaction_installed_theme"))
        }
        binding.apply {
            rightIcon.visibility = View.GONE
            leftIcon.setOnClickListener(MainClickListener(this@ThemeFragment, 3))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered with each view, so it goes with the view. Unregistering fails if
        // registration did not happen; the error is ignored.
        try {
            context?.unregisterReceiver(receiver)
        } catch (_: Exception) {

        }
    }

    /**
     * Read before onCreateView assigns it, this throws. The catch in onDestroyView absorbs that.
     */
    lateinit var receiver: BroadcastReceiver

    companion object {
        const val TAB_FEED_INDEX = 0
    }
}
