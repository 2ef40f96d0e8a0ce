// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** Wraps a cancellation of the auto refresh. */
class wz0(cause: Throwable) : Exception(cause)
