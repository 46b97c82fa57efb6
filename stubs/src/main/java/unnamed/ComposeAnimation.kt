// Compose animation and frame internals: frame clock, converters (uf1), specs (oc, s83), Animatable (jb), Offset/IntOffset/IntSize boxes, MotionDurationScale (pi1) and the animateToZero frames
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** MonotonicFrameClock: s = withFrameNanos, one frame every 16 ms. */
object FrameClock {
    suspend fun s(onFrame: il0): Any? {
        delay(16)
        return onFrame.h(System.nanoTime())
    }
}

/** Offset: two floats packed in a Long; e = plus. */
class rp1(@JvmField val a: Long) {
    companion object {
        @JvmStatic fun e(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))
        @JvmStatic fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))
        fun distance(v: Long) = Math.hypot(x(v).toDouble(), y(v).toDouble()).toFloat()
        fun x(v: Long) = Float.fromBits((v shr 32).toInt())
        fun y(v: Long) = Float.fromBits(v.toInt())
        fun pack(x: Float, y: Float) = (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }
}

/** IntOffset. */
data class pw0(@JvmField val a: Long)

/** IntSize. */
data class xw0(@JvmField val a: Long)

/** AnimationVector1D. */
class qc(@JvmField val a: Float)

/** TwoWayConverter: a to a vector, b back. */
class uf1(@JvmField val a: (Any?) -> FloatArray, @JvmField val b: (FloatArray) -> Any?) {
    companion object {
        private fun ints(v: Long) = floatArrayOf((v shr 32).toInt().toFloat(), v.toInt().toFloat())
        private fun packed(v: FloatArray) = (Math.round(v[0]).toLong() shl 32) or (Math.round(v[1]).toLong() and 0xffffffffL)
        @JvmField val S = uf1({ floatArrayOf(it as Float) }, { it[0] })
        @JvmField val Y = uf1({ ints((it as pw0).a) }, { pw0(packed(it)) })
        @JvmField val IntSize = uf1({ ints((it as xw0).a) }, { xw0(packed(it)) })
    }
}

/** AnimationSpec: a = vectorize. */
fun interface oc {
    fun a(converter: uf1): s83
}

/** VectorizedAnimationSpec on one dimension. */
interface s83 {
    fun value(playNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun velocity(playNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun durationNanos(initial: Float, target: Float, velocity: Float): Long
}

/** tween with linear easing. */
class Tween(private val millis: Int) : rg0, s83 {
    override fun a(converter: uf1) = this
    override fun durationNanos(initial: Float, target: Float, velocity: Float) = millis * 1_000_000L
    private fun fraction(playNanos: Long) = (playNanos / (millis * 1e6f)).coerceIn(0f, 1f)
    override fun value(playNanos: Long, initial: Float, target: Float, velocity: Float) = initial + (target - initial) * fraction(playNanos)
    override fun velocity(playNanos: Long, initial: Float, target: Float, velocity: Float) =
        if (fraction(playNanos) < 1f) (target - initial) * 1000f / millis else 0f
}

/** AnimationResult: a end state, b end reason. */
class mc(@JvmField val a: Any?, @JvmField val b: Any?)

/** Animatable: d() the value; a = animateTo with an explicit continuation. */
class jb(initial: Any?, @JvmField val converter: uf1, threshold: Any?, mask: Int) {
    @JvmField var value: Any? = initial
    private var running: Job? = null
    fun d(): Any? = value

    suspend fun snapTo(target: Any?) { value = target }

    fun stop() { running?.cancel() }

    suspend fun animateTo(target: Any?, spec: oc, onFrame: ((Any?) -> Unit)? = null): mc {
        running = coroutineContext[Job]
        val s = spec.a(converter)
        val from = converter.a(value)
        val to = converter.a(target)
        val end = s.durationNanos(from[0], to[0], 0f)
        var start = Long.MIN_VALUE
        var played = 0L
        while (played < end) {
            LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).s(il0 { now ->
                if (start == Long.MIN_VALUE) start = now as Long
                played = now as Long - start
                value = converter.b(FloatArray(from.size) { s.value(played, from[it], to[it], 0f) })
                onFrame?.invoke(value)
            })
        }
        value = target
        return mc(target, "Finished")
    }

    companion object {
        @JvmStatic fun a(anim: jb, target: Any?, spec: oc, velocity: Any?, cont: Continuation<Any?>, mask: Int): Any? =
            (suspend { anim.animateTo(target, spec) }).startCoroutineUninterceptedOrReturn(cont)
    }
}

/** MotionDurationScale: z = scaleFactor. */
class pi1(private val scale: Float) : AbstractCoroutineContextElement(ComposeUiNode.MotionDurationScaleKey) {
    fun z() = scale
}

/** beforeFrame of animateToZero: a(valueDelta). */
fun interface l2 {
    fun a(delta: Float)
}

/** One frame of animateToZero: moves the value along the spec (all at once with a zero scale). */
class MotionAnimation(private val state: FloatAnimation, private val scale: Float, private val beforeFrame: l2) : il0 {
    override fun h(a: Any?): Any? {
        val frame = a as Long
        if (state.startTime == Long.MIN_VALUE) state.startTime = frame
        val value = state.velocity
        val speed = state.currentValue.a
        val play = if (scale == 0f) state.scope.durationNanos(value, 0f, speed) else ((frame - state.startTime) / scale).toLong()
        state.velocity = state.scope.value(play, value, 0f, speed)
        state.currentValue = qc(state.scope.velocity(play, value, 0f, speed))
        state.startTime = frame
        beforeFrame.a(value - state.velocity)
        return Unit
    }
}

/** The last frame of animateToZero: hands the rest on and ends at zero. */
class PunchAnimation(private val state: FloatAnimation, private val beforeFrame: l2, kind: Int) : il0 {
    override fun h(a: Any?): Any? {
        beforeFrame.a(state.velocity)
        state.velocity = 0f
        return Unit
    }
}
