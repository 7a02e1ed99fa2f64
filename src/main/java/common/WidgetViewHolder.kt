/*
 * Lets code in this package use the holders package's widget types.
 */
package common

typealias WidgetViewHolder = holders.WidgetViewHolder
typealias WidgetAppType = holders.WidgetAppType
