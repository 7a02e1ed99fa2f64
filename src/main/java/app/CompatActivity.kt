/*
 * Lets code in this package use AppCompatActivity under the name CompatActivity, with no wrapper
 * class.
 */
package app

typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
