package app.home

import home.ActivityViewModel

/** The home screen's binding variables: its view model, whose selected tab decides the title. */
class HomeBinding(val viewModel: ActivityViewModel)
