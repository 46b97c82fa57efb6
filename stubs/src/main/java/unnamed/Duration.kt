// kotlin.time.Duration on raw longs (RawDuration boxes one) and the raw <-> Duration converters; SnapshotFlowKt has Compose collectAsState, produceState and, R8-merged, a lazy-item offset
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

class RawDuration(@JvmField val rawValue: Long) : Comparable<RawDuration> {
    override fun compareTo(other: RawDuration) = compare(rawValue, other.rawValue)

    companion object {
        @JvmField val INFINITE: Long = Duration.INFINITE.raw
        @JvmStatic fun compare(a: Long, b: Long) = a.asDuration().compareTo(b.asDuration())
        @JvmStatic fun inWholeMilliseconds(d: Long) = d.asDuration().inWholeMilliseconds
        @JvmStatic fun isInfinite(d: Long) = d.asDuration().isInfinite()
        @JvmStatic fun plus(a: Long, b: Long) = (a.asDuration() + b.asDuration()).raw
        @JvmStatic fun times(n: Int, d: Long) = (d.asDuration() * n).raw
        @JvmStatic fun unaryMinus(d: Long) = (-d.asDuration()).raw
        @JvmStatic fun durationOfNanos(nanos: Long) = nanos.nanoseconds.raw
        @JvmStatic fun durationOfMillis(millis: Long) = millis.milliseconds.raw
        /** The elapsed time of a TimeSource.Monotonic mark as a raw Duration. */
        @JvmStatic fun elapsedNow(mark: TimeSource.Monotonic.ValueTimeMark) = mark.elapsedNow().raw
    }
}

object SnapshotFlowKt {
    @JvmStatic fun collectAsState(flow: StateFlow<Any?>, c: Composer): State {
        var state = c.rememberedValue()
        if (state === Composer.Empty) state = FlowState(flow, c.host).also { c.updateRememberedValue(it) }
        return state as State
    }
    /** Compose produceState: a remembered state the producer fills, launched once on the host's scope. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun produceState(initial: Any?, producer: Any, c: Composer): State {
        var state = c.rememberedValue()
        if (state === Composer.Empty) state = SnapshotMutableStateImpl(initial).also { c.updateRememberedValue(it); c.host.scope.launch { (producer as suspend (Any?) -> Unit)(ProduceScope(it, this)) } }
        return state as State
    }
    /** Compose: a lazy item's main-axis offset. */
    @JvmStatic fun mainAxisOffset(item: LazyGridMeasuredItem, orientation: Orientation): Int = if (orientation == Orientation.Vertical) item.offset.toInt() else (item.offset shr 32).toInt()
}

/** ProduceStateScope: the produced state, and the coroutine that produces it. */
class ProduceScope(private val state: SnapshotMutableStateImpl, scope: CoroutineScope) : MutableState, CoroutineScope by scope {
    override fun getValue(): Any? = state.value
    override fun setValue(value: Any?) { state.value = value }
}

/** A collected StateFlow: reads its value; its collector recomposes the host when the value changes. */
class FlowState(private val flow: StateFlow<Any?>, host: ComposeHostView) : State {
    private var last = flow.value
    private val job = host.scope.launch { flow.collect { if (it != last) { last = it; host.recompose() } } }
    override fun getValue(): Any? = flow.value
    fun dispose() = job.cancel()
}
