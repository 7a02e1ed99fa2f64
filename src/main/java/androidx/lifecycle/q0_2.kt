/*
 * Makes q0_2 another name for ViewModelStore, the holder of view models.
 */
package androidx.lifecycle

typealias q0_2 = ViewModelStore
