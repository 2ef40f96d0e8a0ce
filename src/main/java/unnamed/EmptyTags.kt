package unnamed

/** The empty tag set of a new trace span. */
object EmptyTags
