package decoration

typealias DividerDecoration = app.ui.decoration.DividerDecoration
typealias SpacingDecoration = app.ui.decoration.SpacingDecoration
