package paging

/** A change of a list's load state as a screen observes it (communities.MappingFunction kind 15 ignores it). */
interface LoadUpdate
