// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

import java.io.Closeable

/** Access to the current trace. */
class hs3 {
  /** The trace's data; f is its timing. */
  class Trace {
    var f: nm2? = null
  }

  class Data(val b: Trace)

  class Current(val a: Data)

  /** a is null when no trace is active. */
  class State(val a: Data?)

  /** A span of the current trace; closing it restores the trace that was active before it. */
  class Span(private val previous: Data?) : Closeable {
    var thrown: Throwable? = null
    var failure: Throwable? = null

    fun b(e: Throwable) {
      thrown = e
    }

    fun a(e: Throwable) {
      failure = e
    }

    override fun close() {
      active = previous
    }
  }

  companion object {
    @JvmStatic var active: Data? = null

    @JvmStatic fun b(): State = State(active)

    @JvmStatic fun a(): Current = Current(checkNotNull(active) { "No active trace" })

    /** A child span of the current trace. */
    @JvmStatic fun a(name: s11, tags: Any, child: Boolean): Span = Span(active)
  }
}
