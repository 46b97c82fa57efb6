/*
 * Moves a float value toward zero one frame at a time on the context's monotonic frame clock, then
 * applies a final PunchAnimation frame. Each MotionAnimation frame gets this instance, the motion
 * duration scale and beforeFrame, so the fields here are state shared with those frame callbacks.
 * isRunning stops overlapping calls. The finally block resets the frame time, velocity and flag on
 * return, exception or cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class FloatAnimation(
    spec: AnimationSpec
) {
    val vectorizedSpec: VectorizedAnimationSpec = spec.vectorize(TwoWayConverter.FloatConverter)
    /**
     * Long.MIN_VALUE marks that no frame has been recorded yet, and the finally block restores it
     * for the next run.
     */
    var lastFrameTime = Long.MIN_VALUE
    var value = 0f
    var lastVelocity : AnimationVector1D = ZeroVector
    var isRunning = false

    suspend fun animateToZero(beforeFrame: BeforeFrameCallback, afterFrame: RemoteAction) {
        if (isRunning) Failures.illegalState("animateToZero called while previous animation is running")

        val durationScale = coroutineContext[ComposeUiNode.MotionDurationScaleKey] as MotionDurationScale?
        val scale = durationScale?.scaleFactor ?: 1.0f
        isRunning = true

        try {
            // The loop stops once the value is within 0.01 of zero, so a value that starts inside
            // that band runs no MotionAnimation frames.
            while (abs(value) >= 0.01f) {
                LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).withFrameNanos(MotionAnimation(this, scale, beforeFrame))
                afterFrame.invoke()
                // With a zero scale only a single frame is run here
                if (scale == 0f) break
            }
            // A value of exactly zero returns without the PunchAnimation step; the finally
            // block still resets state.
            if (abs(value) == 0f) {

                return
            }
            LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).withFrameNanos(PunchAnimation(this, beforeFrame, 24))
            afterFrame.invoke()
        } finally {
            lastFrameTime = Long.MIN_VALUE
            lastVelocity = ZeroVector
            isRunning = false
        }
    }
    companion object {
        val ZeroVector = AnimationVector1D(0f)
    }
}
