// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members that DelayedTask calls.
package ads_mobile_sdk

import kotlinx.coroutines.withTimeout
import unnamed.ScopedCall

/** Runs calls under a time limit. */
class o21 {
  companion object f {
    /** Past timeMillis the call is cancelled and this fails with kotlinx's TimeoutCancellationException. */
    suspend fun withTimeLimit(timeMillis: Long, call: ScopedCall): Any? = withTimeout(timeMillis) { call() }
  }
}
