package tokens

/** A piece of text typed in an input (a word, a mention). */
interface Token {
    val text: String
}
