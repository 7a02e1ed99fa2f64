/*
 * Holds one shared ClassQualifier wrapping the v0_2 class reference.
 */
package app.viewmodel

import androidx.lifecycle.v0_2

import qualifiers.ClassQualifier

object ViewModelTypes {
    val viewModelType = ClassQualifier(v0_2::class)
}
