package databinding

/** The icon-style panel's binding under the name ThemePreviewConfigFragment gives it. */
typealias ThemePreviewConfigViewBinding = ThemeSettingsBinding
