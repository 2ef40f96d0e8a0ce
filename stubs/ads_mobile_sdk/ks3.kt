// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** The options of a new root trace. */
class ks3(val a: n03, val b: tn1, val c: m33, val d: zb)
