package app.ui

import databinding.ThemeDetailBinding

// The search screen's views by the names this package gives them.
val ThemeDetailBinding.editText get() = searchEdit
/**
 * Both read the binding's own views; only the names differ.
 */
val ThemeDetailBinding.searchHistoryView get() = scrollContainer
