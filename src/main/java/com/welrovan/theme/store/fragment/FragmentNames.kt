package com.welrovan.theme.store.fragment

/** The online theme feed's fragment. */
typealias ThemeStoreFragment = ThemeFragment

/** The online wallpaper feed's fragment. */
typealias WallpaperStoreFragment = WallpaperFragment
