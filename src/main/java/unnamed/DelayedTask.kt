/*
 * Runs one of four delayed or timed jobs as a suspend function of a coroutine scope, choosing the
 * job by a kind tag that each public constructor fixes. Each constructor packs its arguments into
 * the untyped first and second slots, and invoke casts them back for that kind. Kind 0 runs keyed
 * work on a dispatcher built from the provider's context. Kind 1 waits, checks a refresh flag,
 * records elapsed time on a span and calls al2. Kind 2 runs a block under a time limit, and every
 * other kind hands the delay and network to ca2.
 */
package unnamed

import ads_mobile_sdk.al2
import ads_mobile_sdk.b01
import ads_mobile_sdk.ca2
import ads_mobile_sdk.ek2
import ads_mobile_sdk.g83
import ads_mobile_sdk.hs3
import ads_mobile_sdk.i21
import ads_mobile_sdk.ir
import ads_mobile_sdk.ko
import ads_mobile_sdk.ks3
import ads_mobile_sdk.m33
import ads_mobile_sdk.n03
import ads_mobile_sdk.nm2
import ads_mobile_sdk.o21
import ads_mobile_sdk.s11
import ads_mobile_sdk.tn1
import ads_mobile_sdk.w01
import ads_mobile_sdk.wz0
import ads_mobile_sdk.zb
import android.net.Network
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The kind value must match the types stored in first and second, or the casts in invoke throw
 * ClassCastException.
 */
class DelayedTask private constructor(
    private val kind: Int,
    private val delayMillis: Long,
    private val interval: Duration,
    private val first: Any?,
    private val second: Any?
) : suspend (CoroutineScope) -> Any? {

    constructor(delayMillis: Long, block: suspend CoroutineScope.() -> Any?) :
        this(2, delayMillis, Duration.ZERO, null, block)

    constructor(interval: Duration, owner: ek2, entry: ko) :
        this(1, 0L, interval, owner, entry)

    constructor(client: ca2, delayMillis: Long, network: Network) :
        this(3, delayMillis, Duration.ZERO, client, network)

    constructor(label: String, provider: ContextProvider, delayMillis: Long) :
        this(0, delayMillis, Duration.ZERO, label, provider)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val key = RequestKey(first as String)
                val provider = second as ContextProvider
                withContext(contextDispatcher(provider.context), KeyedWork(key, delayMillis))
                return Unit
            }
            1 -> {
                val owner = first as ek2
                val entry = second as ko
                // Duration.ZERO and negative intervals skip the wait entirely.
                if (interval > Duration.ZERO) {
                    delay(interval)
                }
                // The flag defaults to false, so when it is unset this returns Unit after the
                // wait, with no span and no call to al2.
                if (!(owner.c.a("gads:pc:enable_auto_refresh", false, ir.a) as Boolean)) {
                    return Unit
                }
                ek2.a(owner)
                // This treats entry.f as a millisecond timestamp, so now 10000 with entry.f 4000
                // records 6000.
                val elapsed = System.currentTimeMillis() - entry.f
                val name = s11.CUI_NAME_PERSISTENT_CACHE_AUTO_REFRESH
                val options = ks3(n03(), tn1(), m33(), zb())
                // Opens a new trace when none is active, otherwise a child span of the current one.
                val span = if (hs3.b().a == null) {
                    g83.a(owner.d, name, EmptyTags, options)
                } else {
                    hs3.a(name, EmptyTags, true)
                }
                span.use {
                    try {
                        val current = hs3.a()
                        val existing = current.a.b.f
                        val timing: nm2
                        // An existing value is turned into a builder through u(), and only the
                        // elapsed millis are set on it; otherwise the builder starts from nm2.v().
                        if (existing != null) {
                            val builder = existing.u() as ElapsedTimeBuilder
                            builder.setElapsedMillis(elapsed)
                            timing = builder.build() as nm2
                        } else {
                            val builder = nm2.v()
                            builder.setElapsedMillis(elapsed)
                            timing = builder.build() as nm2
                        }
                        current.a.b.f = timing
                        (owner.b.get() as al2).a(entry.b, entry.c, entry.d, entry.e)
                    } catch (e: Throwable) {
                        // Every throwable is first passed to span.b, and UnwrappedError is
                        // rethrown unchanged before span.a can see it.
                        span.b(e)
                        if (e is UnwrappedError) {
                            throw e
                        }
                        if (e !is TimedOutError && e !is CancellationException) {
                            span.a(e)
                        }
                        // Timeouts become i21 and cancellations become wz0, w01 passes through as
                        // is, and anything else is wrapped in b01.
                        if (e is TimedOutError) {
                            throw i21(e)
                        }
                        if (e is CancellationException) {
                            throw wz0(e)
                        }
                        if (e is w01) {
                            throw e
                        }
                        throw b01(e)
                    }
                }
                return Unit
            }
            2 -> {
                // Here delayMillis is a time limit, not a wait, and the block runs against the
                // caller's scope through ScopedCall.
                @Suppress("UNCHECKED_CAST")
                val block = second as suspend CoroutineScope.() -> Any?
                return o21.f.withTimeLimit(delayMillis, ScopedCall(scope, block))
            }
            else -> {
                (first as ca2).a(delayMillis, second as Network, null, false)
                // This branch is reached by kind 3, which only the ca2 constructor sets.
                return Unit
            }
        }
    }
}
