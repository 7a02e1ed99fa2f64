package app.data.model

// Stand-in: a session value that app.ui.actions.ComposeInvokeAction hands on; no file reads it.

class Session
