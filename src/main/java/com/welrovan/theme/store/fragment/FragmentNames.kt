package com.welrovan.theme.store.fragment

/** The online theme feed's fragment. */
typealias ThemeStoreFragment = ThemeFragment

/** The online wallpaper feed's fragment (WallpaperFragment, once it is built). */
typealias WallpaperStoreFragment = app.themestore.BaseFragment
