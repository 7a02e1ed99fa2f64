package app.transition

/** One transition asked of a [TransitionHost]. */
class TransitionRequest
