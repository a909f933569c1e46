/*
 * Gives favorites.ThemeFavoriteUtils a name inside the app.util package.
 */
package app.util

typealias ThemeFavoriteUtils = favorites.ThemeFavoriteUtils
