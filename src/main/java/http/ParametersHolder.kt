package http

import io.ktor.util.StringValuesBuilder

/** Holds the ktor parameters builder that appendAll adds each name's values to. */
class ParametersHolder(val builder: StringValuesBuilder)
