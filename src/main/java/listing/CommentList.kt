/*
 * Gives app.paging.CommentList a second name in the listing package.
 */
package listing

typealias CommentList = app.paging.CommentList
