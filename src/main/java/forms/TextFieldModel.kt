package forms

/** The share screen's message field (its text in textState). */
typealias TextFieldModel = app.share.ShareItemViewModel
