/*
 * A short name for the widgets model type inside the model package.
 */
package model

typealias Widget = com.quaranix.messenger.android.feature.widgets.model.Widget
