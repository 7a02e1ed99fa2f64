/*
 * Re-exports the holders package's widget holder and app type here.
 */
package widgets.base

typealias BaseWidgetViewHolder = holders.WidgetViewHolder
typealias WidgetAppType = holders.WidgetAppType
