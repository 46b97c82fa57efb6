// Compose animation and frame internals: frame clock, TwoWayConverter, AnimationSpec, VectorizedAnimationSpec, Animatable, Offset/IntOffset/IntSize boxes, MotionDurationScale and the animateToZero frames
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** MonotonicFrameClock: one frame every 16 ms. */
object FrameClock {
    /**
     * Compose's frame clock suspends until the next display frame and passes that frame's time;
     * this one just delays 16 ms and passes System.nanoTime().
     */
    suspend fun withFrameNanos(onFrame: (Any?) -> Any?): Any? {
        delay(16)
        return onFrame.invoke(System.nanoTime())
    }
}

/** Offset: two floats packed in a Long. */
class Offset(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic fun plus(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))
        @JvmStatic fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))
        fun distance(v: Long) = Math.hypot(x(v).toDouble(), y(v).toDouble()).toFloat()
        fun x(v: Long) = Float.fromBits((v shr 32).toInt())
        fun y(v: Long) = Float.fromBits(v.toInt())
        fun pack(x: Float, y: Float) = (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }
}

data class IntOffset(@JvmField val packedValue: Long)

data class IntSize(@JvmField val packedValue: Long)

class AnimationVector1D(@JvmField val value: Float)

class TwoWayConverter(@JvmField val convertToVector: (Any?) -> FloatArray, @JvmField val convertFromVector: (FloatArray) -> Any?) {
    companion object {
        private fun ints(v: Long) = floatArrayOf((v shr 32).toInt().toFloat(), v.toInt().toFloat())
        private fun packed(v: FloatArray) = (Math.round(v[0]).toLong() shl 32) or (Math.round(v[1]).toLong() and 0xffffffffL)
        @JvmField val FloatConverter = TwoWayConverter({ floatArrayOf(it as Float) }, { it[0] })
        @JvmField val IntOffsetConverter = TwoWayConverter({ ints((it as IntOffset).packedValue) }, { IntOffset(packed(it)) })
        @JvmField val IntSizeConverter = TwoWayConverter({ ints((it as IntSize).packedValue) }, { IntSize(packed(it)) })
    }
}

fun interface AnimationSpec {
    fun vectorize(converter: TwoWayConverter): VectorizedAnimationSpec
}

/** VectorizedAnimationSpec on one dimension. */
interface VectorizedAnimationSpec {
    fun value(playNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun velocity(playNanos: Long, initial: Float, target: Float, velocity: Float): Float
    fun durationNanos(initial: Float, target: Float, velocity: Float): Long
}

/** tween with linear easing. */
class Tween(private val millis: Int) : FiniteAnimationSpec, VectorizedAnimationSpec {
    override fun vectorize(converter: TwoWayConverter) = this
    override fun durationNanos(initial: Float, target: Float, velocity: Float) = millis * 1_000_000L
    private fun fraction(playNanos: Long) = (playNanos / (millis * 1e6f)).coerceIn(0f, 1f)
    /**
     * Linear easing here, whereas Compose's tween defaults to FastOutSlowInEasing; e.g. a 300 ms
     * tween from 0 to 100 gives 50 at 150 ms.
     */
    override fun value(playNanos: Long, initial: Float, target: Float, velocity: Float) = initial + (target - initial) * fraction(playNanos)
    override fun velocity(playNanos: Long, initial: Float, target: Float, velocity: Float) =
        if (fraction(playNanos) < 1f) (target - initial) * 1000f / millis else 0f
}

class AnimationResult(@JvmField val endState: Any?, @JvmField val endReason: Any?)

/** Animatable; the static animateTo takes an explicit continuation. */
class Animatable(initial: Any?, @JvmField val converter: TwoWayConverter, threshold: Any?, mask: Int) {
    var value: Any? = initial
    private var running: Job? = null

    /**
     * Only sets the value; Compose's snapTo also cancels a running animation.
     */
    suspend fun snapTo(target: Any?) { value = target }

    /**
     * Cancels the whole Job that last called animateTo, not only its animation as Compose's stop
     * does.
     */
    fun stop() { running?.cancel() }

    suspend fun animateTo(target: Any?, spec: AnimationSpec, onFrame: ((Any?) -> Unit)? = null): AnimationResult {
        running = coroutineContext[Job]
        val s = spec.vectorize(converter)
        val from = converter.convertToVector(value)
        val to = converter.convertToVector(target)
        val end = s.durationNanos(from[0], to[0], 0f)
        var start = Long.MIN_VALUE
        var played = 0L
        while (played < end) {
            LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).withFrameNanos({ now: Any? ->
                if (start == Long.MIN_VALUE) start = now as Long
                played = now as Long - start
                value = converter.convertFromVector(FloatArray(from.size) { s.value(played, from[it], to[it], 0f) })
                onFrame?.invoke(value)
            })
        }
        value = target
        return AnimationResult(target, "Finished")
    }

    companion object {
        /**
         * velocity and mask are ignored, so each animation starts from rest, unlike Compose, which
         * uses the given initial velocity.
         */
        @JvmStatic fun animateTo(anim: Animatable, target: Any?, spec: AnimationSpec, velocity: Any?, cont: Continuation<Any?>, mask: Int): Any? =
            (suspend { anim.animateTo(target, spec) }).startCoroutineUninterceptedOrReturn(cont)
    }
}

class MotionDurationScale(val scaleFactor: Float) : AbstractCoroutineContextElement(ComposeUiNode.MotionDurationScaleKey)

/** beforeFrame of animateToZero: invoke(valueDelta). */
fun interface BeforeFrameCallback {
    fun invoke(delta: Float)
}

/** One frame of animateToZero: moves the value along the spec (all at once with a zero scale). */
class MotionAnimation(private val state: FloatAnimation, private val scale: Float, private val beforeFrame: BeforeFrameCallback) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? {
        val frame = a as Long
        if (state.lastFrameTime == Long.MIN_VALUE) state.lastFrameTime = frame
        val value = state.value
        val speed = state.lastVelocity.value
        val play = if (scale == 0f) state.vectorizedSpec.durationNanos(value, 0f, speed) else ((frame - state.lastFrameTime) / scale).toLong()
        state.value = state.vectorizedSpec.value(play, value, 0f, speed)
        state.lastVelocity = AnimationVector1D(state.vectorizedSpec.velocity(play, value, 0f, speed))
        state.lastFrameTime = frame
        beforeFrame.invoke(value - state.value)
        return Unit
    }
}

/** The last frame of animateToZero: hands the rest on and ends at zero. */
class PunchAnimation(private val state: FloatAnimation, private val beforeFrame: BeforeFrameCallback, kind: Int) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? {
        beforeFrame.invoke(state.value)
        state.value = 0f
        return Unit
    }
}
