package network

/** The outcome of a server call as a screen observes it (communities.MappingFunction's last kind ignores it). */
interface CallResult
