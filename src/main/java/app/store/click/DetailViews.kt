package app.store.click

import databinding.BaseDetailBinding
import databinding.ThemeCardContentBinding

// The theme detail's and the theme preview's views by the names this package gives them.
val BaseDetailBinding.favoriteIcon get() = down
val BaseDetailBinding.favoriteCount get() = title
val BaseDetailBinding.downloadButton get() = downloadProgressButton
val ThemeCardContentBinding.favoriteIcon get() = previewIcon
val ThemeCardContentBinding.favoriteCount get() = priceText
