package app.state

/** What a screen shows at one time; a screen's mediator takes one and then stops listening. */
interface ViewState
