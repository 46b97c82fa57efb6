// Compose mouse-wheel scrolling internals: its base (io1), scroll config (ue1), wheel deltas (aj1), 1-D velocity tracker (e93), the delta channel (vl, xj, zi1, ko1, c30, pp), the scroll body (cj1)
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.getOrElse
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** The wheel logic's base: a the scrolling logic, b onScrollStopped, c density, d isScrolling, e the x and y velocity trackers. */
abstract class io1(@JvmField val a: sd2, @JvmField val b: cu, @JvmField val c: p50) {
    @JvmField var d = false
    @JvmField val e = Trackers(e93(), e93())

    /** scroll: runs the body on the logic's scroll scope. */
    suspend fun b(block: cj1) {
        d = true
        try { block(qd2(a)) } finally { d = false }
    }
}

class Trackers(@JvmField val f: Any?, @JvmField val g: Any?)

/** ScrollConfig: g the platform ViewConfiguration. */
class ue1(@JvmField val g: Any?)

/** onScrollStopped(velocity). */
fun interface cu {
    suspend fun g(velocity: c93)
}

/** Velocity: two packed floats. */
class c93(@JvmField val a: Long)

class lq2

/** A mouse-wheel delta: a packed offset, b time, c apply immediately; a(other) merges. */
class aj1(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Boolean) {
    fun a(other: aj1) = aj1(rp1.e(a, other.a), other.b, c || other.c)
}

/** 1-D velocity from the first and last data points: a adds (position delta, time), c the velocity in units/s capped by max. */
class e93 {
    private var firstTime = -1L
    private var lastTime = -1L
    private var sum = 0f
    fun a(delta: Float, time: Long) {
        if (firstTime < 0) firstTime = time else sum += delta
        lastTime = time
    }
    fun c(max: Float): Float = if (lastTime <= firstTime) 0f else (sum * 1000f / (lastTime - firstTime)).coerceIn(-max, max)
}

/** A failed channel send. */
class pp

/** A channel of wheel deltas: w = trySend (pp on failure). */
class vl(@JvmField val channel: Channel<Any?>) {
    fun w(value: Any?): Any? = if (channel.trySend(value).isSuccess) Unit else pp()
}

object xj {
    @JvmStatic fun a(capacity: Int, mask: Int, onOverflow: Any?) = vl(Channel(capacity))
}

/** tryReceive of the channel, or null. */
class zi1(private val source: vl, kind: Byte) : xk0 {
    override fun a(): Any? = source.channel.tryReceive().getOrElse { null }
}

/** The sequence of every value zi1 yields until it gives null. */
class ko1(private val next: xk0, completion: Continuation<Any?>?) : ml0 {
    private val body: suspend SequenceScope<Any?>.() -> Unit = { while (true) yield(next.a() ?: break) }
    @Suppress("UNCHECKED_CAST")
    override fun g(a: Any?, b: Any?): Any? = body.startCoroutineUninterceptedOrReturn(a as SequenceScope<Any?>, b as Continuation<Any?>)
}

/** Waits for the next wheel delta. */
class c30(private val behavior: ScrollFlingBehavior, completion: Continuation<Any?>?, kind: Byte) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = behavior.velocityChannel.channel.receive()
}

/** The scroll scope: a its logic. */
class qd2(@JvmField val a: sd2)

/** The wheel scroll: scrolls the delta in one step, and again for each delta that arrives while settling. */
class cj1(private val delta: Ref.FloatRef, private val velocity: Ref.ObjectRef<Any?>, private val event: Ref.ObjectRef<Any?>, initialVelocity: Float,
          private val behavior: ScrollFlingBehavior, maxVelocity: Float, private val logic: sd2, completion: Continuation<Any?>?) : suspend (qd2) -> Unit {
    override suspend fun invoke(scope: qd2) {
        do behavior.distanceToOffset(scope, delta.element)
        while (ScrollFlingBehavior.settleAnimation(behavior, event, delta, logic, velocity, 50))
    }
}
