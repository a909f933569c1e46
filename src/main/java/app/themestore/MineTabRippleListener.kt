/*
 * When its tab's ripple completes, moves the theme store fragment to page 3, the icon packs tab.
 */
package app.themestore

import com.welrovan.theme.store.RippleView

class MineTabRippleListener(val themeStoreFragment: ThemeStoreFragment) : RippleView.OnRippleCompleteListener {

    override fun onComplete(rippleView: RippleView) {
        themeStoreFragment.selectTab(3)
    }
}
