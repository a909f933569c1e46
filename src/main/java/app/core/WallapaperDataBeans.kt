package app.core

/** A wallpaper of the store's feed. */
typealias WallapaperDataBeans = bean.ThemeItemInfo
