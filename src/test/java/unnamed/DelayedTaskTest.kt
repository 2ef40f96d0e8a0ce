/*
 * Checks the four DelayedTask kinds, one test each, invoking every task on a coroutine scope. Kind
 * 0 posts to the main looper, so its test advances the Robolectric clock by hand. The kind 1 tests
 * go through refresh, whose ek2 flag decides whether Refresher runs. Refresher keeps its arguments
 * and the elapsed value it reads, and can throw a chosen failure to show how that failure is
 * mapped.
 */
package unnamed

import ads_mobile_sdk.al2
import ads_mobile_sdk.b01
import ads_mobile_sdk.ca2
import ads_mobile_sdk.ek2
import ads_mobile_sdk.g83
import ads_mobile_sdk.hs3
import ads_mobile_sdk.i21
import ads_mobile_sdk.ko
import ads_mobile_sdk.ks3
import ads_mobile_sdk.m33
import ads_mobile_sdk.n03
import ads_mobile_sdk.nm2
import ads_mobile_sdk.s11
import ads_mobile_sdk.tn1
import ads_mobile_sdk.w01
import ads_mobile_sdk.wz0
import ads_mobile_sdk.zb
import android.content.Context
import android.net.Network
import android.os.Looper
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class DelayedTaskTest {
  /**
   * Records its four arguments and the elapsed value in hs3 at call time, then throws failure when
   * one is given.
   */
  private class Refresher(val failure: Throwable? = null) : al2() {
    var args: List<Any?>? = null
    var elapsed = -1L

    override fun a(b: Any?, c: Any?, d: Any?, e: Any?): Any? {
      args = listOf(b, c, d, e)
      elapsed = hs3.a().a.b.f!!.a
      failure?.let { throw it }
      return null
    }
  }

  private fun refresh(refresher: Refresher, enabled: Boolean = true) = runBlocking {
    val owner = ek2(ek2.Flags(mapOf("gads:pc:enable_auto_refresh" to enabled)), { refresher }, null)
    // Stored 1500 ms in the past, so the refresher should read an elapsed value near 1500.
    val entry = ko("b", "c", "d", "e", System.currentTimeMillis() - 1500L)
    DelayedTask(Duration.ZERO, owner, entry).invoke(this)
  }

  // The entry was stored 1500 ms before the refresh, on the real clock.
  private fun assertElapsed(elapsed: Long) = assertEquals(1500.0, elapsed.toDouble(), 100.0)

  @Test
  fun kind0RunsKeyedWorkOnTheContextsLooper() {
    val provider = object : ContextProvider {
      override val context: Context = RuntimeEnvironment.getApplication()
    }
    val job = CoroutineScope(Dispatchers.Main).launch { DelayedTask("label", provider, 500L).invoke(this) }
    // 499 ms is one short of the 500 ms delay, so the job is still pending; the next 1 ms
    // completes it.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(499))
    assertFalse(job.isCompleted)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1))
    assertTrue(job.isCompleted)
    assertEquals("label", ShadowLog.getLogsForTag("KeyedWork").single().msg)
  }

  @Test
  fun kind1RefreshesAndTimesTheEntry() {
    val fresh = Refresher()
    refresh(fresh)
    assertEquals(listOf("b", "c", "d", "e"), fresh.args)
    assertElapsed(fresh.elapsed)

    g83.a(null, s11.CUI_NAME_PERSISTENT_CACHE_AUTO_REFRESH, EmptyTags, ks3(n03(), tn1(), m33(), zb())).use {
      // Presets 7 so the next check shows the refresh replaced it with the measured value before
      // calling the refresher.
      hs3.a().a.b.f = nm2(7L)
      val rebuilt = Refresher()
      refresh(rebuilt)
      assertElapsed(rebuilt.elapsed)
      assertEquals(rebuilt.elapsed, hs3.a().a.b.f!!.a)
    }
  }

  @Test
  fun kind1SkipsWhenDisabledAndMapsFailures() {
    val disabled = Refresher()
    refresh(disabled, enabled = false)
    // With the flag off the refresher is never called.
    assertEquals(null, disabled.args)

    // Returns what a refresh with this failure throws: three types come back wrapped, while w01
    // and UnwrappedError come through as the same instance.
    fun failure(error: Throwable) = assertThrows(Throwable::class.java) { refresh(Refresher(error)) }
    assertTrue(failure(TimedOutError()) is i21)
    assertTrue(failure(CancellationException()) is wz0)
    assertTrue(failure(IllegalStateException()) is b01)
    val passed = w01()
    assertSame(passed, failure(passed))
    val unwrapped = UnwrappedError()
    assertSame(unwrapped, failure(unwrapped))
  }

  @Test
  fun kind2ReturnsWithinTheLimitAndFailsPastIt() {
    assertEquals("done", runBlocking { DelayedTask(1000L) { delay(10L); "done" }.invoke(this) })
    assertThrows(TimeoutCancellationException::class.java) {
      // The 50 ms limit cuts the 10 s delay short, so the block never returns.
      runBlocking { DelayedTask(50L) { delay(10_000L); "late" }.invoke(this) }
    }
  }

  @Test
  fun kind3CallsTheClient() {
    var call: List<Any?>? = null
    val client = object : ca2() {
      override fun a(delayMillis: Long, network: Network, extra: Any?, flag: Boolean) {
        call = listOf(delayMillis, network, extra, flag)
      }
    }
    val network = ShadowNetwork.newInstance(1)
    runBlocking { DelayedTask(client, 250L, network).invoke(this) }
    // Delay and network pass through; the last two parameters get null and false.
    assertEquals(listOf(250L, network, null, false), call)
  }
}
