package unnamed

/** Names one piece of keyed work by its label. */
data class RequestKey(val label: String)
