package modern

/** The API 28+ variant of a platform helper, by kind. */
class ApiPHelper(val kind: Int)
