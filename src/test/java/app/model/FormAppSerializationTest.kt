/*
 * Decodes the form-app models from JSON, encodes them back and decodes again to check the result
 * is equal. It also checks that objects missing required keys fail with MissingFieldException. The
 * first test chains three steps through the shared json instance: the app definition, then a list
 * of fields, then a list of typed values. The other two tests feed incomplete objects and inspect
 * the exception that runCatching captures.
 */
package app.model

import com.quaranix.messenger.android.api.BlobModel
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FormAppSerializationTest {

    private val json = Json {
        encodeDefaults = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        allowStructuredMapKeys = true
    }

    @Test
    fun formAppDefinitionWithItsValuesRoundTrips() {
        val app = json.decodeFromString(
            FormAppDataResponseSerializer,
            """{"id":"a1","key":"form","name":"Feedback","active":true,"created":5,"_permissions":{"manage":true},"settings":{"successMessage":"Thanks"}}""",
        )
        assertEquals("Feedback", app.name)
        assertEquals(true, app.permissions!!.manage)
        assertEquals("Thanks", app.settings!!.successMessage)
        assertEquals(null, app.slug)

        // maxlength is given as the string "20" and options as booleans, and the assertions show
        // both are kept with those types. help is an explicit null, so that property accepts null.
        val fields = json.decodeFromString(
            ListSerializer(FormAppFieldsResponseItemSerializer),
            """[{"id":"f1","senderId":"s","appId":"a1","appKey":"form","key":"text","name":"Name","required":true,"hidden":false,"help":null,
                 "settings":{"maxlength":"20","multiline":false,"options":[true,false]}}]""",
        )
        assertEquals("20", fields.single().settings!!.maxlength)
        assertEquals(listOf(true, false), fields.single().settings!!.options)

        // Holds one value of each form-field kind. The last one carries NullValueForm.INSTANCE
        // rather than a Kotlin null.
        val values = listOf(
            Value("f1", TextFormField("Ann")),
            Value("f2", NumberFormField(3)),
            Value("f3", CheckBoxFormField(true)),
            Value("f4", FilesFormField(listOf(BlobModel(id = "b1", name = "cv.pdf")))),
            Value("f5", NullValueForm.INSTANCE),
        )
        // The check looks for raw JSON fragments: the text field encodes as the string "Ann", the
        // number field as the bare 3, and NullValueForm as JSON null.
        val text = json.encodeToString(ListSerializer(ValueSerializer2), values)
        assertTrue(text, text.contains(""""value":"Ann"""") && text.contains(""""value":3""") && text.contains(""""value":null"""))
        // A null value is read back as no value: Value.value is nullable before JsonValueSerializer.
        assertEquals(values.dropLast(1) + Value("f5", null), json.decodeFromString(ListSerializer(ValueSerializer2), text))

        // Encoding the decoded app and decoding the text again must give an object equal to the
        // first decode.
        val again = json.decodeFromString(FormAppDataResponseSerializer, json.encodeToString(FormAppDataResponseSerializer, app))
        assertEquals(app, again)
    }

    @Test
    fun fieldWithoutItsRequiredKeysFails() {
        // Only id is present. runCatching turns the throw into a value, so the test can assert the
        // exception type instead of erroring.
        val error = runCatching {
            json.decodeFromString(FormAppFieldsResponseItemSerializer, """{"id":"f1"}""")
        }.exceptionOrNull()
        assertTrue(error.toString(), error is MissingFieldException)
    }

    @Test
    fun textValueWithoutTextFailsAsItsSerializerSays() {
        // An empty object must report exactly one missing field, "text", so TextFormField has no
        // other required property.
        val error = runCatching { json.decodeFromString(TextFormFieldSerializer, "{}") }.exceptionOrNull()
        assertTrue(error.toString(), error is MissingFieldException)
        assertEquals(listOf("text"), (error as MissingFieldException).missingFields)
    }
}
