// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** Wraps a timeout of the auto refresh. */
class i21(cause: Throwable) : Exception(cause)
