package app.themestore

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.view.ThemeAppBarLayout

// owner is a ThemeStoreFragment when used as a tab listener, a ThemeAppBarLayout when used for insets
class HostRippleInsetsListener(val owner: Any) : RippleView.OnRippleCompleteListener, OnApplyWindowInsetsListener {

    /**
     * This method only works when owner is a ThemeStoreFragment. It selects page 2.
     */
    override fun onComplete(rippleView: RippleView) {
        (owner as ThemeStoreFragment).selectTab(2)
    }

    /**
     * Only works when owner is a ThemeAppBarLayout. The insets are returned unchanged, so they are
     * not consumed.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        ThemeAppBarLayout.handleWindowInsets(owner as ThemeAppBarLayout, view, windowInsetsCompat)
        return windowInsetsCompat
    }
}
