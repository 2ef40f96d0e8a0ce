package unnamed

/** A timeout of the auto refresh; DelayedTask wraps it in i21. */
open class TimedOutError(message: String? = null) : RuntimeException(message)
