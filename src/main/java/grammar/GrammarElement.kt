package grammar

/** One element of a header-value grammar, turned into a regex by AppUtils.buildRegexPattern. */
abstract class GrammarElement

/** A literal text. */
class LiteralElement(val text: String) : GrammarElement()

/** One digit. */
class DigitElement : GrammarElement()

/** One character of a range. */
class RangeElement(val start: Char, val end: Char) : GrammarElement()

/** One or more of an element. */
class PlusElement(val element: GrammarElement) : GrammarElement()

/** Elements one after another. */
open class SequenceElement(private val items: List<GrammarElement>) : GrammarElement() {
    fun elements(): List<GrammarElement> = items
}

/** One of several elements. */
class AlternationElement(items: List<GrammarElement>) : SequenceElement(items)
