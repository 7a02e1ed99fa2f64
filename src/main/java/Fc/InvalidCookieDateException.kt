package Fc

/** A cookie date that can't be read (ktor's, which is internal to ktor-http). */
class InvalidCookieDateException(data: String, reason: String) :
    IllegalStateException("Failed to parse date string: \"$data\". Reason: \"$reason\"")
