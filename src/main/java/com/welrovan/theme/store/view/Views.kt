/*
 * Small custom views of the store screens. ThemeAppBarLayout installs a HostRippleInsetsListener
 * when it is built, and the static handleWindowInsets sets a view's top padding to the status-bar
 * inset while keeping its other padding. DetailTitleBar inflates its layout into itself and
 * finishes the hosting Activity when its image is tapped. CustomRecyclerView and MaskView add
 * nothing to their base classes.
 */
package com.welrovan.theme.store.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.themestore.HostRippleInsetsListener
import com.google.android.material.appbar.AppBarLayout
import com.welrovan.theme.R
import databinding.ImageBinding

/** The store's app bar: it keeps its content below the status bar. */
class ThemeAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, HostRippleInsetsListener(this))
    }

    companion object {
        @JvmStatic
        fun handleWindowInsets(bar: ThemeAppBarLayout, view: View, insets: WindowInsetsCompat) {
            // Replaces the top padding instead of adding to it, so repeated inset passes do not
            // pile up: a 24 px status bar gives a top padding of 24 whatever it was before.
            view.setPadding(view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                view.paddingRight, view.paddingBottom)
        }
    }
}

/** The detail page's title bar: a back button that closes the page, and the page's name. */
class DetailTitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: ImageBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.detail_title_bar_layout, this, true)

    init {
        // The cast throws unless the view was inflated with an Activity as its context.
        binding.image.setOnClickListener { (context as Activity).finish() }
    }
}

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)

class MaskView(context: Context, attrs: AttributeSet?) : View(context, attrs)
