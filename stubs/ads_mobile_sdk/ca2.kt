// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

import android.net.Network

/** The network client; the stand-in sends nothing. */
open class ca2 {
  open fun a(delayMillis: Long, network: Network, extra: Any?, flag: Boolean) {}
}
