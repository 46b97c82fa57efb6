package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref

class ScrollFlingBehavior(
    density: sd2,
    val viewConfig: ue1,
    decayAnimationSpec: cu,
    snapAnimationSpec: p50,
) : io1(density, decayAnimationSpec, snapAnimationSpec) {

    var flingState: lq2? = null
    /**
     * The capacity is Integer.MAX_VALUE, so sends from shouldFling are queued until fling drains
     * them.
     */
    val velocityChannel: vl = xj.a(Integer.MAX_VALUE, 6, null)

    fun distanceToOffset(scrollScope: qd2, distance: Float): Float {
        val sd = this.a
        val px = sd.i(sd.e(distance))
        val bounds = scrollScope.a
        val result = bounds.d(bounds.k, px, 1)
        return sd.h(sd.f(result))
    }

    suspend fun fling(
        logic: sd2,
        scrollDelta: aj1,
        initialVelocity: Float,
        maxVelocity: Float,
    ) {
        val tracker = this.e
        val pendingEvent = Ref.ObjectRef<Any?>()
        pendingEvent.element = scrollDelta
        val time = scrollDelta.b
        // The packed offset holds x as a float in the high 32 bits and y in the low 32 bits. Each
        // half feeds its own tracker.
        val offset = scrollDelta.a
        (tracker.f as e93).a(Float.fromBits((offset shr 32).toInt()), time)
        (tracker.g as e93).a(Float.fromBits((offset and 0xFFFFFFFFL).toInt()), time)
        // Every queued velocity event is merged into one before the fling starts.
        val velocityTracker = findVelocity(velocityChannel)
        if (velocityTracker != null) {
            val dir = velocityTracker.b
            val vel = velocityTracker.a
            (tracker.f as e93).a(Float.fromBits((vel shr 32).toInt()), dir)
            (tracker.g as e93).a(Float.fromBits((vel and 0xFFFFFFFFL).toInt()), dir)
            pendingEvent.element = (pendingEvent.element as aj1).a(velocityTracker)
        }

        val delta = Ref.FloatRef()
        delta.element = logic.h(logic.f((pendingEvent.element as aj1).a))
        if (MouseWheelScrolling.isLowScrollingDelta(delta.element)) {
            return
        }
        val velocityRef = Ref.ObjectRef<Any?>()
        velocityRef.element = v20.a(0.0f, 0.0f, 30)
        b(cj1(delta, velocityRef, pendingEvent, initialVelocity, this, maxVelocity, logic, null))

        var remainingVelocity = rp1.pack(
            (tracker.f as e93).c(Float.MAX_VALUE),
            (tracker.g as e93).c(Float.MAX_VALUE)
        )
        if (remainingVelocity == 0L) {
            // No tracked velocity: derive one from the remaining delta, capped by maxVelocity
            val absVel = Math.min(
                Math.abs(delta.element) / 100.0f,
                maxVelocity
            )
            // Example: delta 500 gives 500 / 100 = 5, capped at maxVelocity, then times 1000 with
            // the delta's sign, giving 5000.
            val signVel = logic.e(Math.signum(delta.element))
            val result = signVel * absVel * 1000.0f
            remainingVelocity = if (result == 0.0f) {
                0L
            } else {
                // The derived velocity goes only on the scroll axis; the other axis stays 0.
                if (logic.d == ls1.Horizontal) {
                    rp1.pack(result, 0.0f)
                } else {
                    rp1.pack(0.0f, result)
                }
            }
        }

        val velPackedFloat = c93(remainingVelocity)
        this.b.g(velPackedFloat)
    }

    fun shouldFling(event: ScrollEvent): Boolean {
        val configuration = viewConfig.g as ViewConfiguration
        val sdkInt = Build.VERSION.SDK_INT
        // Before API 27 a fixed 64 passed through MouseWheelScrolling.dpToPx is used, since the
        // platform scroll factors need API 26 or later.
        val vertFactor = if (sdkInt > 26) {
            -configuration.scaledVerticalScrollFactor
        } else {
            -MouseWheelScrolling.dpToPx(64.0f)
        }
        val horizFactor = if (sdkInt > 26) {
            -configuration.scaledHorizontalScrollFactor
        } else {
            -MouseWheelScrolling.dpToPx(64.0f)
        }

        val changes = event.a
        var acc = rp1(0L)
        // The scroll deltas of all changes are summed into one packed x/y value.
        for (element in changes) {
            acc = rp1(rp1.e(acc.a, element.j))
        }

        val vel = acc.a
        val velX = Float.fromBits((vel shr 32).toInt()) * horizFactor
        val velY = Float.fromBits((vel and 0xFFFFFFFFL).toInt()) * vertFactor
        val scaled = (java.lang.Float.floatToRawIntBits(velX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(velY).toLong() and 0xFFFFFFFFL)

        val sd = this.a
        val absVel = sd.j(sd.f(scaled))
        var isNonZero = false
        if (absVel != 0.0f) {
            val state = sd.a
            isNonZero = if (absVel > 0.0f) state.c() else state.a()
        }

        // The event is queued only if sd.a accepts motion in the sign of absVel.
        if (isNonZero) {
            val velRef = aj1(scaled, IterableUtils.first(event.a).b, false)
            val waited = this.velocityChannel.w(velRef)
            return waited !is pp
        }
        return d
    }

    companion object {
        fun findVelocity(channel: vl): aj1? {
            var result: aj1? = null
            val iterator = Builders.iterator(ko1(zi1(channel, 0.toByte()), null))
            while (iterator.hasNext()) {
                val next = iterator.next() as aj1
                result = if (result == null) next else result.a(next)
            }
            return result
        }

        suspend fun settleAnimation(
            behavior: ScrollFlingBehavior,
            eventRef: Ref.ObjectRef<Any?>,
            deltaRef: Ref.FloatRef,
            logic: sd2,
            velocityRef: Ref.ObjectRef<Any?>,
            timeout: Long,
        ): Boolean {
            // A negative timeout returns false without waiting.
            if (timeout < 0L) return false
            val velocity = c30(behavior, null, 8.toByte())
            val result = Builders.withTimeoutOrNull(timeout, velocity) as aj1?
            if (result == null) return false

            val previous = eventRef.element as aj1
            val time = result.b
            val velPacked = result.a

            eventRef.element = aj1(velPacked, time, previous.c)
            deltaRef.element = logic.j(logic.f(velPacked))
            val finalPos = v20.a(0.0f, 0.0f, 30)
            velocityRef.element = finalPos
            (behavior.e.f as e93).a(Float.fromBits((velPacked shr 32).toInt()), time)
            (behavior.e.g as e93).a(Float.fromBits((velPacked and 0xFFFFFFFFL).toInt()), time)
            // True while the new delta still passes MouseWheelScrolling.isLowScrollingDelta, so the
            // caller keeps animating.
            return !MouseWheelScrolling.isLowScrollingDelta(deltaRef.element)
        }
    }
}
