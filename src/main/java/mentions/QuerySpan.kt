package mentions

/** The mark on the name typed after `@` (CompositeHolder's rule sets it). */
typealias QuerySpan = mention.MentionSpan
