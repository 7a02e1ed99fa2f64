/*
 * Gives decorations.SpaceItemDecoration a second name in this package.
 */
package spacing

typealias SpacingDecoration = decorations.SpaceItemDecoration
