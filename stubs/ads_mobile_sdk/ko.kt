// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** A persistent-cache entry: b to e are its refresh arguments, f the epoch ms when it was stored. */
class ko(val b: Any?, val c: Any?, val d: Any?, val e: Any?, val f: Long)
