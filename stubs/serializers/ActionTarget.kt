package serializers

// Stand-in: the target of an action that app.ui.actions hand on; no file reads it.

class ActionTarget
