package unnamed

import kotlinx.coroutines.CoroutineScope

/** Hands one pressure value to the cleaner, in the context it is run in. */
class CleanupProgressUpdate(private val cleaner: CleanupListener, private val pressure: Float) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    cleaner.onPressure(pressure)
  }
}
