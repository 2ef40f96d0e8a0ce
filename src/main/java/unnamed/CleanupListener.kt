package unnamed

/** The cleaner that hears the memory and cache pressure, from 0 to 0.98, on the main thread. */
interface CleanupListener {
  fun onPressure(pressure: Float)
}
