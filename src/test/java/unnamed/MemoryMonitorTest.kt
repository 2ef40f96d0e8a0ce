/*
 * Runs MemoryMonitor under Robolectric on a cache folder and checks the pressure values its
 * listener gets. reports() builds the monitor around the shared watchdog, launches it on a chosen
 * dispatcher and returns the thread-safe list that the listener fills. The first test moves the
 * paused main looper through virtual time. The second test uses a missing folder.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemoryMonitorTest {
  private val app = RuntimeEnvironment.getApplication()
  private val watchdog =
    MemoryWatchdog(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)

  private fun reports(cacheDir: File, dispatcher: CoroutineDispatcher = Dispatchers.Main): List<Float> {
    val values = CopyOnWriteArrayList<Float>()
    val listener = object : CleanupListener {
      override fun onPressure(pressure: Float) {
        // A call made off the main looper records NaN, and NaN fails every later numeric
        // assertEquals, so the value checks also check which thread made the call.
        values += if (Looper.myLooper() == Looper.getMainLooper()) pressure else Float.NaN
      }
    }
    val monitor = MemoryMonitor(MonitorConfig(10_000L, 1000L), watchdog, cacheDir, listener)
    CoroutineScope(dispatcher).launch(block = monitor)
    return values
  }

  @Test
  fun reportsPressureUntilStopped() {
    val dir = File(app.cacheDir, "monitored")
    File(dir, "nested").mkdirs()
    File(dir, "a").writeBytes(ByteArray(450))
    File(dir, "nested/b").writeBytes(ByteArray(500))
    val values = reports(dir)
    val looper = shadowOf(Looper.getMainLooper())
    // After 999 ms of virtual time nothing has been reported. After 999 + 1001 = 2000 ms there are
    // eleven values, and the first is near 0.665 for the 450 + 500 byte tree.
    looper.idleFor(Duration.ofMillis(999))
    assertTrue(values.isEmpty())
    looper.idleFor(Duration.ofMillis(1001))
    assertEquals(0.665f, values.first(), 0.001f)
    assertEquals(11, values.size)
    // Once running is cleared the reports stop, and another second of idling adds none.
    watchdog.running.set(false)
    looper.idleFor(Duration.ofSeconds(1))
    assertEquals(11, values.size)
  }

  @Test
  fun withoutFolderOnlyTimeCounts() {
    // Elapsed time is read from the real clock, so this run takes a real second.
    val values = reports(File(app.cacheDir, "absent"), Dispatchers.Default)
    // Each pass idles the main looper so that work posted there can run, and the loop ends when
    // the listener has recorded a value.
    while (values.isEmpty()) {
      Thread.sleep(10L)
      shadowOf(Looper.getMainLooper()).idle()
    }
    watchdog.cancelled.set(true)
    assertEquals(0.05f, values.first(), 0.005f)
  }
}
