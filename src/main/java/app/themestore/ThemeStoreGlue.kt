package app.themestore

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import databinding.ImageTextRowBinding
import databinding.RadioButtonBinding
import databinding.ThemeSettingsBinding

open class BaseFragment : Fragment()

/** The wallpaper detail page. */
typealias ThemeDetailFragment = WallpaperDetailChildFragment

class ThemePageChangeListener(private val fragment: ThemeStoreFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = fragment.binding.themeTab.setCurrentTab(position)
}

fun ThemePreviewConfigFragment.getThemeUtil() = themeUtil
val ThemePreviewConfigFragment.columnCount get() = columns
val ThemePreviewConfigFragment.rowCount get() = rows
val ThemePreviewConfigFragment.shapeItems get() = shapeList
val ThemePreviewConfigFragment.RecyclerViewHolder.recyclerView get() = mRecycler

val ImageTextRowBinding.title: TextView get() = titleText
val ImageTextRowBinding.image: ImageView get() = iconView
val RadioButtonBinding.radio1: AppCompatRadioButton get() = radioButton

// The icon-style panel's views by their roles: the icon-pack choice, the shape colours, back.
val ThemeSettingsBinding.shapePager get() = pager
val ThemeSettingsBinding.indicatorLayout get() = footerLayout
val ThemeSettingsBinding.buttonRadiug get() = radioFirst
val ThemeSettingsBinding.buttonProgress get() = radioSecond
val ThemeSettingsBinding.buttonAddshortcut get() = radioFifth
val ThemeSettingsBinding.buttonApply get() = iconView
val ThemeSettingsBinding.radio1 get() = radioThird
val ThemeSettingsBinding.button12 get() = radioFourth
val ThemeSettingsBinding.radio2 get() = radioSixth
val ThemeSettingsBinding.radio3 get() = radioSeventh
val ThemeSettingsBinding.textView4 get() = titleText
val ThemeSettingsBinding.textView5 get() = subtitleText
