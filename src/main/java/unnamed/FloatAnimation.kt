package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class FloatAnimation(
    spec: oc
) {
    val scope: s83 = spec.a(uf1.S)
    var startTime = Long.MIN_VALUE
    var velocity = 0f
    var currentValue : qc = zeroValue
    var running = false

    suspend fun animateToZero(click: l2, onFrame: sg) {
        if (running) Failures.illegalState("animateToZero called while previous animation is running")

        val clock = coroutineContext[ComposeUiNode.MotionDurationScaleKey] as pi1?
        val scale = clock?.z() ?: 1.0f
        running = true

        try {
            while (abs(velocity) >= 0.01f) {
                LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).s(MotionAnimation(this, scale, click))
                onFrame.a()
                // With a zero scale only a single frame is run here
                if (scale == 0f) break
            }
            // A velocity of exactly zero returns without the PunchAnimation step; the finally
            // block still resets state.
            if (abs(velocity) == 0f) {

                return
            }
            LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).s(PunchAnimation(this, click, 24))
            onFrame.a()
        } finally {
            startTime = Long.MIN_VALUE
            currentValue = zeroValue
            running = false
        }
    }
    companion object {
        val zeroValue = qc(0f)
    }
}
