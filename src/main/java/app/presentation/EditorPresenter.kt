package app.presentation

/** The presenter of a editor screen, one per screen (a Koin factory definition). */
class EditorPresenter
