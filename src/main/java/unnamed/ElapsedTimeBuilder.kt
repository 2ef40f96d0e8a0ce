package unnamed

/** Builds a timing message that carries elapsed milliseconds. */
interface ElapsedTimeBuilder {
  fun setElapsedMillis(millis: Long): ElapsedTimeBuilder

  fun build(): Any
}
