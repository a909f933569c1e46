package app.themestore

import com.welrovan.theme.store.RippleView

class ThemeTabRippleListener(val themeStoreFragment: ThemeStoreFragment) : RippleView.OnRippleCompleteListener {

    override fun onComplete(rippleView: RippleView) {
        // Selects pager page 1 and the matching tab.
        themeStoreFragment.selectTab(1)
    }
}
