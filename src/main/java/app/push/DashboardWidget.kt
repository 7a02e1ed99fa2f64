package app.push

/** One widget of the home dashboard; [type] names its kind ("launchpad", "news", ...). */
class DashboardWidget(val type: String?)
