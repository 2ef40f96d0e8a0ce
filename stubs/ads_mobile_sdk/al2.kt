// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** The persistent-cache refresher; the stand-in refreshes nothing. */
open class al2 {
  open fun a(b: Any?, c: Any?, d: Any?, e: Any?): Any? = null
}
