// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** Where a flag is read from. */
enum class ir {
  a
}
