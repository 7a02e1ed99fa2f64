/*
 * Tests CompositeHolder's mention rule on typed text: query() checks shouldShowPopup at the end of
 * the text and only then asks getQuery.
 */
package app.compat

import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CompositeHolder's mention rule: `@` after a space or at the start, then at least three characters, one space at most. */
@RunWith(RobolectricTestRunner::class)
class MentionQueryTest {

    private fun query(typed: String): CharSequence? {
        val text = SpannableStringBuilder(typed)
        val policy = CompositeHolder(0)
        return if (policy.shouldShowPopup(text, text.length)) policy.getQuery(text) else null
    }

    @Test
    fun aMentionOfThreeCharactersOrMoreGivesTheQuery() {
        assertEquals("ann", query("hi @ann").toString())
        assertEquals("ann b", query("@ann b").toString())
        assertEquals(null, query("hi @an"))
        // An @ inside a word, as in an address, starts no mention.
        assertEquals(null, query("mail a@ann"))
        // A second space ends the mention.
        assertEquals(null, query("@ann bo b"))
        assertEquals(null, query("no mention"))
    }

    @Test
    fun withoutASpanThereIsNoQuery() {
        val policy = CompositeHolder(0)
        // Fresh text that shouldShowPopup never saw gives an empty query, even though it holds a
        // mention.
        assertEquals("", policy.getQuery(SpannableStringBuilder("@ann")).toString())
        assertTrue(policy.shouldShowPopup(SpannableStringBuilder("@anna"), 5))
        // With the cursor at 2 only "@a" lies before it, which is too short for a popup.
        assertFalse(policy.shouldShowPopup(SpannableStringBuilder("@anna"), 2))
    }
}
