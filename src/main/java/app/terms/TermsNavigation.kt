package app.terms

/** Where accepting the terms leads: the onboarding (with the terms page) or the home screen. */
enum class TermsNavigation { OPEN_ONBOARDING, OPEN_HOME }
