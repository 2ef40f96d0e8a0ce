package unnamed

import android.content.Context
import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/** The dispatcher of a Context: its main looper. */
fun contextDispatcher(context: Context): CoroutineDispatcher =
  Handler(context.mainLooper).asCoroutineDispatcher()
