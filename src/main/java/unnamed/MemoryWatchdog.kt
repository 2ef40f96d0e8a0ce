package unnamed

import android.app.ActivityManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** MemoryMonitor's shared run state: its flags, the system ActivityManager and a reused MemoryInfo. */
class MemoryWatchdog(val activityManager: ActivityManager) {
  val memoryInfo = ActivityManager.MemoryInfo()
  val running = AtomicBoolean(true)
  val cancelled = AtomicBoolean(false)

  /** The bytes of every file below dir. */
  fun directorySize(dir: File): Long = dir.walk().filter { it.isFile }.sumOf { it.length() }
}
