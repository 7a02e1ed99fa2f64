package url

/** The path segments of "/". */
object PathSegments {
    val root: List<String> = listOf("")
}
