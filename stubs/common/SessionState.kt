package common

// Stand-in: a screen's options that app.ui.actions hand on to their composables; no file reads them.

class SessionState
