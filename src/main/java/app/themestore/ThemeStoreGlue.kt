/*
 * Glue for the theme store screen: a plain Fragment base class, a pager listener that moves the
 * tab bar to the swiped page, and extension properties that give generated binding fields the role
 * names their callers use.
 */
package app.themestore

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import databinding.ImageTextRowBinding
import databinding.ThemeSettingsBinding

open class BaseFragment : Fragment()

/** The wallpaper detail page. */
typealias ThemeDetailFragment = WallpaperDetailChildFragment

/**
 * Page n selects tab n on the fragment's themeTab, so the pager and the tab bar must list their
 * pages in the same order.
 */
class ThemePageChangeListener(private val fragment: ThemeStoreFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = fragment.binding.themeTab.setCurrentTab(position)
}

/**
 * The row's title and image under the names its callers use.
 */
val ImageTextRowBinding.title: TextView get() = titleText
val ImageTextRowBinding.image: ImageView get() = iconView

// The icon-style panel's views by their roles: the icon-pack choice, the shape colours, back.
val ThemeSettingsBinding.shapePager get() = pager
val ThemeSettingsBinding.indicatorLayout get() = footerLayout
val ThemeSettingsBinding.iconPackOnButton get() = radioFirst
val ThemeSettingsBinding.iconPackOffButton get() = radioSecond
val ThemeSettingsBinding.colorCustomButton get() = radioFifth
val ThemeSettingsBinding.buttonApply get() = iconView
val ThemeSettingsBinding.colorNoneButton get() = radioThird
val ThemeSettingsBinding.colorDefaultButton get() = radioFourth
val ThemeSettingsBinding.colorWhiteButton get() = radioSixth
val ThemeSettingsBinding.colorGrayButton get() = radioSeventh
val ThemeSettingsBinding.iconPackLabel get() = titleText
val ThemeSettingsBinding.shapeColorLabel get() = subtitleText
