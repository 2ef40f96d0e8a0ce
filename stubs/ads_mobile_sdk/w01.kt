// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

/** An SDK error that the auto refresh passes on unchanged. */
open class w01(message: String? = null) : Exception(message)
