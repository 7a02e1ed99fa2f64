package dispatch

/** The callback a state host hands its runner (kind 28): it keeps the host's adapter. */
class DispatchCallback(val owner: Any, val kind: Int)
