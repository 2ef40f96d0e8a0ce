// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** Span names. */
enum class s11 {
  CUI_NAME_PERSISTENT_CACHE_AUTO_REFRESH
}
