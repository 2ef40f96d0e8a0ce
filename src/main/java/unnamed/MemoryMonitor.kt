/*
 * Polls while the watchdog is running and not cancelled, turning elapsed time and cache directory
 * size into one pressure value. That value is posted to the cleaner on the main thread about every
 * 100 ms. Errors only pause the loop and never end it.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** 内存监控器：运行期间定期估算内存与缓存压力，并在主线程上报给清理器。 */
class MemoryMonitor(
  private val config: MonitorConfig,
  private val state: MemoryWatchdog,
  private val cacheDir: File,
  private val cleaner: CleanupListener
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val memoryInfo = state.memoryInfo
    val startTime = System.currentTimeMillis()
    val expectedDuration = config.durationMillis
    val sizeLimit = config.sizeLimitBytes
    var lastMemoryCheck = 0L
    delay(1000L)
    while (state.running.get() && !state.cancelled.get()) {
      try {
        val now = System.currentTimeMillis()
        val elapsed = now - startTime
        // 每 5 秒最多查询一次系统内存状态；内存不足时暂缓上报。
        if (now - lastMemoryCheck > 5000L) {
          state.activityManager.getMemoryInfo(memoryInfo)
          if (memoryInfo.lowMemory) {
            delay(300L)
            continue
          }
          // The check time is not updated when memory is low, so the system is queried again every
          // 300 ms until memory recovers.
          lastMemoryCheck = now
        }
        // For example, an expected duration of 10000 ms and 5000 ms elapsed give 5000 / 20000 =
        // 0.25.
        val timeRatio = if (expectedDuration > 0L) {
          (elapsed.toFloat() / (expectedDuration * 2L)).coerceAtMost(0.95f)
        } else {
          0f
        }
        // With a limit of 100 MB and 40 MB in use, the ratio is 40 / 50 = 0.8.
        val sizeRatio = if (cacheDir.exists() && sizeLimit > 0L) {
          val size = state.directorySize(cacheDir)
          val half = sizeLimit * 0.5f
          if (half > 0f) (size / half).coerceAtMost(0.95f) else 0f
        } else {
          0f
        }
        // Size is weighted by 0.7, so the example gives max(0.25, 0.56) = 0.56, and the result
        // never exceeds 0.98.
        val pressure = maxOf(timeRatio, 0.7f * sizeRatio).coerceAtMost(0.98f)
        withContext(Dispatchers.Main, CleanupProgressUpdate(cleaner, pressure))
        delay(100L)
      } catch (e: OutOfMemoryError) {
        // After an OutOfMemoryError the loop waits one second instead of stopping.
        System.gc()
        delay(1000L)
      } catch (e: Exception) {
        delay(100L)
      }
    }
  }
}
