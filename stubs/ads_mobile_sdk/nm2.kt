// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

import unnamed.ElapsedTimeBuilder

/** A timing message: a is the elapsed milliseconds. */
class nm2(val a: Long) {
  /** A builder prefilled from this message. */
  fun u(): Any = Builder(a)

  class Builder(private var millis: Long) : ElapsedTimeBuilder {
    override fun setElapsedMillis(millis: Long): ElapsedTimeBuilder = apply { this.millis = millis }

    override fun build(): Any = nm2(millis)
  }

  companion object {
    @JvmStatic fun v(): ElapsedTimeBuilder = Builder(0L)
  }
}
