package app.click.main

import databinding.ThemeDetailBinding

// The search screen's views by the names this package gives them.
val ThemeDetailBinding.searchInput get() = searchEdit
/**
 * placeholderView is the binding's scrollContainer, not a separate view.
 */
val ThemeDetailBinding.placeholderView get() = scrollContainer
