package intl

/** Compose's text Locale under its invented name. */
typealias TextLocale = androidx.compose.ui.text.intl.Locale

/** Compose's text LocaleList under its invented name. */
typealias TextLocaleList = androidx.compose.ui.text.intl.LocaleList
