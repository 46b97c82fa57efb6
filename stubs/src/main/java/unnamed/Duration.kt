// kotlin.time.Duration on raw longs (fb0 boxes one; n10.s/r build them) and the raw <-> Duration converters; n10.n is Compose collectAsState, n10.p produceState, n10.C a lazy-item offset
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.TimeSource

private const val MAX_NANOS = 4611686018426999999L

/** Duration's raw form: nanoseconds shl 1, or milliseconds shl 1 plus 1 beyond the nanosecond range. */
val Duration.raw: Long
    get() = when {
        isInfinite() -> if (isPositive()) Long.MAX_VALUE else -Long.MAX_VALUE + 2
        inWholeNanoseconds in -MAX_NANOS..MAX_NANOS -> inWholeNanoseconds shl 1
        else -> (inWholeMilliseconds shl 1) + 1
    }

fun Long.asDuration(): Duration = if (this and 1L == 0L) (this shr 1).nanoseconds else (this shr 1).milliseconds

class fb0(@JvmField val f: Long) : Comparable<fb0> {
    override fun compareTo(other: fb0) = c(f, other.f)

    companion object {
        @JvmField val h: Long = Duration.INFINITE.raw
        @JvmStatic fun c(a: Long, b: Long) = a.asDuration().compareTo(b.asDuration())
        @JvmStatic fun e(d: Long) = d.asDuration().inWholeMilliseconds
        @JvmStatic fun g(d: Long) = d.asDuration().isInfinite()
        @JvmStatic fun h(a: Long, b: Long) = (a.asDuration() + b.asDuration()).raw
        @JvmStatic fun i(n: Int, d: Long) = (d.asDuration() * n).raw
        @JvmStatic fun l(d: Long) = (-d.asDuration()).raw
    }
}

object n10 {
    @JvmStatic fun s(nanos: Long) = nanos.nanoseconds.raw
    @JvmStatic fun r(millis: Long) = millis.milliseconds.raw
    @JvmStatic fun n(flow: StateFlow<Any?>, c: em0): uq2 {
        var state = c.K()
        if (state === mv.a) state = FlowState(flow, c.host).also { c.h0(it) }
        return state as uq2
    }
    /** Compose produceState: a remembered state the producer fills, launched once on the host's scope. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun p(initial: Any?, producer: Any, c: em0): uq2 {
        var state = c.K()
        if (state === mv.a) state = gv1(initial).also { c.h0(it); c.host.scope.launch { (producer as suspend (Any?) -> Unit)(ProduceScope(it, this)) } }
        return state as uq2
    }
    /** Compose: a lazy item's main-axis offset. */
    @JvmStatic fun C(item: w51, orientation: ls1): Int = if (orientation == ls1.Vertical) item.u.toInt() else (item.u shr 32).toInt()
}

/** ProduceStateScope: the produced state, and the coroutine that produces it. */
class ProduceScope(private val state: gv1, scope: CoroutineScope) : r22, CoroutineScope by scope {
    override fun getValue(): Any? = state.value
    override fun setValue(value: Any?) { state.value = value }
}

/** A collected StateFlow: reads its value; its collector recomposes the host when the value changes. */
class FlowState(private val flow: StateFlow<Any?>, host: ComposeHostView) : uq2 {
    private var last = flow.value
    private val job = host.scope.launch { flow.collect { if (it != last) { last = it; host.recompose() } } }
    override fun getValue(): Any? = flow.value
    fun dispose() = job.cancel()
}

/** TimeSource.Monotonic.markNow (oi1.a) and the elapsed time of a mark as a raw Duration (r03.a). */
object oi1 {
    @JvmStatic fun a() = TimeSource.Monotonic.markNow()
}

object r03 {
    @JvmStatic fun a(mark: TimeSource.Monotonic.ValueTimeMark) = mark.elapsedNow().raw
}
