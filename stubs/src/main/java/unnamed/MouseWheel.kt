// Compose mouse-wheel scrolling internals: its base, AndroidConfig, MouseWheelScrollDelta, VelocityTracker1D, the delta channel and the scroll body
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.getOrElse
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** The wheel logic's base, with the x and y velocity trackers. */
abstract class MouseWheelScrollingBase(@JvmField val scrollingLogic: ScrollingLogic, @JvmField val onScrollStopped: ScrollStoppedCallback,
                                       @JvmField val density: Density) {
    @JvmField var isScrolling = false
    @JvmField val velocityTracker = Trackers(VelocityTracker1D(), VelocityTracker1D())

    /** Runs the body on the logic's scroll scope. */
    suspend fun userScroll(block: DispatchScrollLambda) {
        isScrolling = true
        try { block(NestedScrollScope(scrollingLogic)) } finally { isScrolling = false }
    }
}

class Trackers(@JvmField val x: Any?, @JvmField val y: Any?)

/** ScrollConfig of Android: viewConfiguration the platform ViewConfiguration. */
class AndroidConfig(@JvmField val viewConfiguration: Any?)

fun interface ScrollStoppedCallback {
    suspend fun invoke(velocity: Velocity)
}

/** Two packed floats. */
class Velocity(@JvmField val packedValue: Long)

/** value: a packed offset. */
class MouseWheelScrollDelta(@JvmField val value: Long, @JvmField val timeMillis: Long, @JvmField val shouldApplyImmediately: Boolean) {
    fun plus(other: MouseWheelScrollDelta) = MouseWheelScrollDelta(Offset.plus(value, other.value), other.timeMillis, shouldApplyImmediately || other.shouldApplyImmediately)
}

/** 1-D velocity from the first and last data points, in units/s capped by max. */
class VelocityTracker1D {
    private var firstTime = -1L
    private var lastTime = -1L
    private var sum = 0f
    fun addDataPoint(delta: Float, time: Long) {
        if (firstTime < 0) firstTime = time else sum += delta
        lastTime = time
    }
    fun calculateVelocity(max: Float): Float = if (lastTime <= firstTime) 0f else (sum * 1000f / (lastTime - firstTime)).coerceIn(-max, max)
}

/** A failed channel send. */
class SendFailure

/** A channel of wheel deltas. */
class BufferedChannel(@JvmField val channel: Channel<Any?>) {
    fun trySend(value: Any?): Any? = if (channel.trySend(value).isSuccess) Unit else SendFailure()
}

object ChannelKt {
    @JvmStatic fun Channel(capacity: Int, mask: Int, onOverflow: Any?) = BufferedChannel(kotlinx.coroutines.channels.Channel(capacity))
}

/** tryReceive of the channel, or null. */
class TryReceiveLambda(private val source: BufferedChannel, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = source.channel.tryReceive().getOrElse { null }
}

/** The sequence of every value TryReceiveLambda yields until it gives null. */
class UntilNullLambda(private val next: () -> Any?, completion: Continuation<Any?>?) : (Any?, Any?) -> Any? {
    private val body: suspend SequenceScope<Any?>.() -> Unit = { while (true) yield(next.invoke() ?: break) }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = body.startCoroutineUninterceptedOrReturn(a as SequenceScope<Any?>, b as Continuation<Any?>)
}

/** Waits for the next wheel delta. */
class BusyReceiveLambda(private val logic: ScrollFlingBehavior, completion: Continuation<Any?>?, kind: Byte) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = logic.channel.channel.receive()
}

class NestedScrollScope(@JvmField val scrollingLogic: ScrollingLogic)

/** The wheel scroll: scrolls the delta in one step, and again for each delta that arrives while settling. */
class DispatchScrollLambda(private val delta: Ref.FloatRef, private val animationState: Ref.ObjectRef<Any?>, private val scrollDelta: Ref.ObjectRef<Any?>, threshold: Float,
                           private val logic: ScrollFlingBehavior, speed: Float, private val scrollingLogic: ScrollingLogic,
                           completion: Continuation<Any?>?) : suspend (NestedScrollScope) -> Unit {
    override suspend fun invoke(scope: NestedScrollScope) {
        do logic.scrollBy(scope, delta.element)
        while (ScrollFlingBehavior.waitNextScrollDelta(logic, scrollDelta, delta, scrollingLogic, animationState, 50))
    }
}
