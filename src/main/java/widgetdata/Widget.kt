/*
 * Gives the feature widget model a short name in this package.
 */
package widgetdata

typealias Widget = com.quaranix.messenger.android.feature.widgets.model.Widget
