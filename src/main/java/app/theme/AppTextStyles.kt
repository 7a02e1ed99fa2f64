package app.theme

/** The app's text styles for Compose screens. */
typealias AppTextStyles = theme.AppTextStyles
