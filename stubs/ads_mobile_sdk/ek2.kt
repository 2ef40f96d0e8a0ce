// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

import java.util.function.Supplier

/** Owner of the auto refresh: its flags, the provider of the refresher and a tracer handle. */
class ek2(val c: Flags, val b: Supplier<out Any>, val d: Any?) {

  /** Flags read by name, with a default for an unset one. */
  class Flags(private val values: Map<String, Boolean>) {
    fun a(name: String, default: Boolean, source: ir): Any = values[name] ?: default
  }

  companion object {
    @JvmStatic fun a(owner: ek2) {}
  }
}
