/*
 * Carries a single Boolean as a serializable DynamicFormFieldValue subtype, identified by its
 * serial name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.DynamicFormFieldValue.CheckBoxFormField")
data class CheckBoxFormField(
    val value: Boolean
): DynamicFormFieldValue()
