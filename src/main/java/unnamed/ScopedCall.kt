package unnamed

import kotlinx.coroutines.CoroutineScope

/** A block paired with the scope it runs in. */
class ScopedCall(
  private val scope: CoroutineScope,
  private val block: suspend CoroutineScope.() -> Any?
) {
  suspend operator fun invoke(): Any? = scope.block()
}
