package policies

// Stand-in: a policy value that app.ui.actions.ComposeInvokeAction hands on; no file reads it.

class Policy
