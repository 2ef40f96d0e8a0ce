package unnamed

import android.content.Context

/** Supplies the Context whose main looper runs DelayedTask's keyed work. */
interface ContextProvider {
  val context: Context
}
