package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The work for one key: it waits delayMillis, then logs the key's label under the tag "KeyedWork". */
class KeyedWork(private val key: RequestKey, private val delayMillis: Long) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    delay(delayMillis)
    Log.i("KeyedWork", key.label)
  }
}
