/*
 * Turns mouse-wheel input into scrolling with a fling at the end. onMouseWheel adds up an event's
 * deltas and scales them by the platform scroll factors. When the scrollable state can move in
 * that direction, it queues a MouseWheelScrollDelta in an unbounded channel.
 * dispatchMouseWheelScroll feeds the velocity tracker, merges queued deltas through sumOrNull and,
 * unless the result is too low, runs userScroll with shared refs. It then passes the tracked or
 * derived velocity to onScrollStopped. waitNextScrollDelta waits up to a timeout for another delta
 * and overwrites those refs with it.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class ScrollFlingBehavior(
    scrollingLogic: ScrollingLogic,
    val mouseWheelScrollConfig: AndroidConfig,
    onScrollStopped: ScrollStoppedCallback,
    density: Density,
) : MouseWheelScrollingBase(scrollingLogic, onScrollStopped, density) {

    var receivingMouseWheelEventsJob: Job? = null
    /**
     * The capacity is Integer.MAX_VALUE, so sends from onMouseWheel are queued until
     * dispatchMouseWheelScroll drains them.
     */
    val channel: BufferedChannel = ChannelKt.Channel(Integer.MAX_VALUE, 6, null)

    /**
     * The delta goes through this logic's e and toOffset, is performed with source 1 against the
     * scope logic's latestScrollScope, and the consumed offset comes back through toFloat and h.
     */
    fun scrollBy(scrollScope: NestedScrollScope, delta: Float): Float {
        val sd = this.scrollingLogic
        val px = sd.toOffset(sd.e(delta))
        val bounds = scrollScope.scrollingLogic
        val result = bounds.performScroll(bounds.latestScrollScope, px, 1)
        return sd.h(sd.toFloat(result))
    }

    suspend fun dispatchMouseWheelScroll(
        logic: ScrollingLogic,
        scrollDelta: MouseWheelScrollDelta,
        threshold: Float,
        speed: Float,
    ) {
        val tracker = this.velocityTracker
        val pendingEvent = Ref.ObjectRef<Any?>()
        pendingEvent.element = scrollDelta
        // The packed offset keeps x in the high 32 bits and y in the low 32 bits as raw float
        // bits, so each axis tracker gets its own data point at the event's time.
        val time = scrollDelta.timeMillis
        val offset = scrollDelta.value
        (tracker.x as VelocityTracker1D).addDataPoint(Float.fromBits((offset shr 32).toInt()), time)
        (tracker.y as VelocityTracker1D).addDataPoint(Float.fromBits((offset and 0xFFFFFFFFL).toInt()), time)
        // Every queued delta is merged into one before the scroll starts.
        val queued = sumOrNull(channel)
        // queued is null when nothing was waiting; otherwise its summed value also feeds the
        // tracker at its own time and is added into the pending event.
        if (queued != null) {
            val dir = queued.timeMillis
            val vel = queued.value
            (tracker.x as VelocityTracker1D).addDataPoint(Float.fromBits((vel shr 32).toInt()), dir)
            (tracker.y as VelocityTracker1D).addDataPoint(Float.fromBits((vel and 0xFFFFFFFFL).toInt()), dir)
            pendingEvent.element = (pendingEvent.element as MouseWheelScrollDelta).plus(queued)
        }

        val delta = Ref.FloatRef()
        delta.element = logic.h(logic.toFloat((pendingEvent.element as MouseWheelScrollDelta).value))
        // A delta that is too low returns here, so neither userScroll nor onScrollStopped runs.
        if (MouseWheelScrolling.isLowScrollingDelta(delta.element)) {
            return
        }
        val velocityRef = Ref.ObjectRef<Any?>()
        // velocityRef starts from a fresh DialogContent.animationState on every dispatch, so no
        // animation state carries over from an earlier scroll.
        velocityRef.element = DialogContent.animationState(0.0f, 0.0f, 30)
        // delta, velocityRef and pendingEvent are shared refs, so delta.element read below holds
        // whatever value was stored through the ref during userScroll.
        userScroll(DispatchScrollLambda(delta, velocityRef, pendingEvent, threshold, this, speed, logic, null))

        // Passing Float.MAX_VALUE as the limit means calculateVelocity does not clamp the tracked
        // velocity.
        var remainingVelocity = Offset.pack(
            (tracker.x as VelocityTracker1D).calculateVelocity(Float.MAX_VALUE),
            (tracker.y as VelocityTracker1D).calculateVelocity(Float.MAX_VALUE)
        )
        if (remainingVelocity == 0L) {
            // No tracked velocity: derive one from the remaining delta, capped by speed
            val absVel = Math.min(
                Math.abs(delta.element) / 100.0f,
                speed
            )
            // Example: delta 500 gives 500 / 100 = 5, capped at speed, then times 1000 with the
            // delta's sign, giving 5000.
            val signVel = logic.e(Math.signum(delta.element))
            val result = signVel * absVel * 1000.0f
            // A zero product yields a zero velocity; otherwise the value goes only on the axis
            // given by logic.orientation and the other axis stays 0.
            remainingVelocity = if (result == 0.0f) {
                0L
            } else {
                if (logic.orientation == Orientation.Horizontal) {
                    Offset.pack(result, 0.0f)
                } else {
                    Offset.pack(0.0f, result)
                }
            }
        }

        val velPackedFloat = Velocity(remainingVelocity)
        // The packed two-axis velocity, zero or not, is always reported once per dispatch that got
        // past the low-delta check.
        this.onScrollStopped.invoke(velPackedFloat)
    }

    fun onMouseWheel(event: ScrollEvent): Boolean {
        val configuration = mouseWheelScrollConfig.viewConfiguration as ViewConfiguration
        val sdkInt = Build.VERSION.SDK_INT
        // Before API 27 a fixed 64 dp passed through density.toPx is used, since the platform
        // scroll factors need API 26 or later.
        val vertFactor = if (sdkInt > 26) {
            -configuration.scaledVerticalScrollFactor
        } else {
            -density.toPx(64.0f)
        }
        val horizFactor = if (sdkInt > 26) {
            -configuration.scaledHorizontalScrollFactor
        } else {
            -density.toPx(64.0f)
        }

        // All changes in the event are summed into one packed offset before scaling.
        val changes = event.a
        var acc = Offset(0L)
        for (element in changes) {
            acc = Offset(Offset.plus(acc.packedValue, element.scrollDelta))
        }

        val vel = acc.packedValue
        // The factors are negative, so a positive wheel delta becomes a negative scroll offset on
        // the same axis.
        val velX = Float.fromBits((vel shr 32).toInt()) * horizFactor
        val velY = Float.fromBits((vel and 0xFFFFFFFFL).toInt()) * vertFactor
        // The scaled x and y are packed back into the same high/low 32-bit layout used by
        // MouseWheelScrollDelta.
        val scaled = (java.lang.Float.floatToRawIntBits(velX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(velY).toLong() and 0xFFFFFFFFL)

        val sd = this.scrollingLogic
        val absVel = sd.j(sd.toFloat(scaled))
        var isNonZero = false
        // A zero value leaves isNonZero false, so no delta is queued and the result falls through
        // to isScrolling.
        if (absVel != 0.0f) {
            val state = sd.scrollableState
            isNonZero = if (absVel > 0.0f) state.canScrollForward else state.canScrollBackward
        }

        // The event is queued only if the scrollable state accepts motion in the sign of absVel.
        if (isNonZero) {
            // The time stamp comes from the first change in the event, so event.a must not be
            // empty here.
            val velRef = MouseWheelScrollDelta(scaled, IterableUtils.first(event.a).uptimeMillis, false)
            // The channel was created with Integer.MAX_VALUE capacity, so a SendFailure cannot be
            // caused by a full buffer.
            val waited = this.channel.trySend(velRef)
            return waited !is SendFailure
        }
        // When nothing is queued, the return value depends only on isScrolling from the base
        // class.
        return isScrolling
    }

    companion object {
        /**
         * Drains every element available without waiting and folds them with plus. For example,
         * queued a, b, c give a.plus(b).plus(c), and an empty channel gives null.
         */
        fun sumOrNull(channel: BufferedChannel): MouseWheelScrollDelta? {
            var result: MouseWheelScrollDelta? = null
            val iterator = Builders.iterator(UntilNullLambda(TryReceiveLambda(channel, 0.toByte()), null))
            while (iterator.hasNext()) {
                val next = iterator.next() as MouseWheelScrollDelta
                result = if (result == null) next else result.plus(next)
            }
            return result
        }

        suspend fun waitNextScrollDelta(
            behavior: ScrollFlingBehavior,
            eventRef: Ref.ObjectRef<Any?>,
            deltaRef: Ref.FloatRef,
            logic: ScrollingLogic,
            velocityRef: Ref.ObjectRef<Any?>,
            timeout: Long,
        ): Boolean {
            // A negative timeout gives false at once, without trying to receive.
            if (timeout < 0L) return false
            val receive = BusyReceiveLambda(behavior, null, 8.toByte())
            // A null result means no delta arrived within timeout, and the caller is told to stop
            // by the false return.
            val result = Builders.withTimeoutOrNull(timeout, receive) as MouseWheelScrollDelta?
            if (result == null) return false

            val previous = eventRef.element as MouseWheelScrollDelta
            val time = result.timeMillis
            val velPacked = result.value

            // Value and time come from the new delta, but shouldApplyImmediately is kept from the
            // previous pending event.
            eventRef.element = MouseWheelScrollDelta(velPacked, time, previous.shouldApplyImmediately)
            deltaRef.element = logic.j(logic.toFloat(velPacked))
            val finalPos = DialogContent.animationState(0.0f, 0.0f, 30)
            // The animation state is reset for every new delta, so the caller animates the new
            // amount from a fresh state.
            velocityRef.element = finalPos
            (behavior.velocityTracker.x as VelocityTracker1D).addDataPoint(Float.fromBits((velPacked shr 32).toInt()), time)
            (behavior.velocityTracker.y as VelocityTracker1D).addDataPoint(Float.fromBits((velPacked and 0xFFFFFFFFL).toInt()), time)
            // True while the new delta still passes MouseWheelScrolling.isLowScrollingDelta, so the
            // caller keeps animating.
            return !MouseWheelScrolling.isLowScrollingDelta(deltaRef.element)
        }
    }
}
