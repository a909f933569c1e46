package app.ui

import app.themestore.ThemeDetailFragment

// The wallpaper detail page's wallpaper and binding, by the names this package gives them.
fun ThemeDetailFragment.getThemeInfo() = wallpaperData
/**
 * Thin aliases: each reads the fragment property it names, nothing more.
 */
fun ThemeDetailFragment.getBinding() = binding
