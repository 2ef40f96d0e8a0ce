package unnamed

/** MemoryMonitor's settings: the expected run time and the cache size limit. */
data class MonitorConfig(val durationMillis: Long, val sizeLimitBytes: Long)
