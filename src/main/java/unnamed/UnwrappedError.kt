package unnamed

/** A failure that leaves the auto refresh unchanged, without being wrapped or recorded. */
open class UnwrappedError(message: String? = null) : RuntimeException(message)
