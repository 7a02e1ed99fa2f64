package app.presentation

/** The presenter of a overview screen, one per screen (a Koin factory definition). */
class OverviewPresenter
