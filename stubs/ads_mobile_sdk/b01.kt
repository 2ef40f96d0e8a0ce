// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** Wraps any other failure of the auto refresh. */
class b01(cause: Throwable) : Exception(cause)
