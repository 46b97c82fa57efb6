/*
 * Handles one pointer gesture as a resumable coroutine. It waits for the first down, then treats
 * the gesture as a tap, a one-finger drag, a multi-pointer move, or a held press that starts the
 * motion sensors. The SnapshotMutableStateImpl fields supply the timeout mode, the drag scale and
 * the callbacks, and each is read at the moment it is used. session owns sensor registration, and
 * stepRecorder is stopped before sensors start or a tap fires. Progress lives in the mutable
 * fields and the state byte, so the gesture can resume after each awaited event.
 */
package unnamed

import android.hardware.SensorManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SensorSampler(
    @JvmField val stepRecorder: StepRecorder,
    @JvmField val session: MotionSource,
    @JvmField val fixedTimeoutState: SnapshotMutableStateImpl,
    @JvmField val onMultiMove: SnapshotMutableStateImpl,
    @JvmField val dragScale: SnapshotMutableStateImpl,
    @JvmField val onDrag: SnapshotMutableStateImpl,
    @JvmField val onTap: SnapshotMutableStateImpl,
    completion: Continuation<Any?>?,
) : CoroutineLambda(2, completion),
    (Any?, Any?) -> Any? {

    /**
     * This field and those below mirror the locals of invokeSuspend. They are written just before
     * each suspension in states 2 and 3 and read back on resume, so a local changed after the last
     * save would be lost at the next wait.
     */
    lateinit var firstDown: PointerSample
    @JvmField var touchSlop = 0f
    @JvmField var movedDistance = 0f
    @JvmField var fixedTimeout = false
    @JvmField var timeoutMillis = 0L
    @JvmField var lastUptime = 0L
    /**
     * This is the largest number of pressed pointers seen in one event. Once it passes 1, the
     * gesture can no longer be a tap or a drag, even after the extra pointers lift.
     */
    @JvmField var maxPointers = 0
    /**
     * Used as a flag: it becomes 1 once the single pointer's summed movement passes touchSlop.
     */
    @JvmField var slopExceeded = 0
    /**
     * Set to 1 when the deadline passes without an event. From then on the timed wait, the drag
     * and the tap are turned off.
     */
    @JvmField var sensorsStarted = 0

    // 0 = not started, 1 = awaiting first down, 2 = awaiting an event with timeout, 3 = awaiting an event
    @JvmField var state: Byte = 0
    @JvmField var scope: Any? = null

    /**
     * Builds a fresh instance with the same collaborators and stores the receiver in scope, so
     * each gesture starts from state 0 with zeroed fields.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val sampler = SensorSampler(stepRecorder, session, fixedTimeoutState, onMultiMove, dragScale, onDrag, onTap, completion)
        sampler.scope = value
        return sampler
    }

    /**
     * The receiver must be a PointerScope. The new instance is started at once by calling
     * invokeSuspend with Unit.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val pointerScope = receiver as PointerScope
        return (create(continuation as Continuation<Any?>, pointerScope) as SensorSampler).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val session = this.session
        val activeState = session.active
        val pointerScope = this.scope as PointerScope
        val suspended = COROUTINE_SUSPENDED
        lateinit var firstDown: PointerSample
        var touchSlop = 0f
        var fixedTimeout = false
        var timeoutMillis = 0L
        var lastUptime = 0L
        var movedDistance = 0f
        var slopExceeded = 0
        var sensorsStarted = 0
        var maxPointers = 0
        // set when resuming with the event delivered for state 2 or 3
        var resumed = false
        try {
            when (state.toInt()) {
                0, 1 -> {
                    val down: Any?
                    if (state.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        this.scope = pointerScope
                        this.state = 1
                        // awaitFirstDown either returns the down change directly or suspends.
                        // After a suspension, the change arrives as result in state 1.
                        down = PointerGestures.awaitFirstDown(pointerScope, this, 2)
                        if (down === suspended) return suspended
                    } else {
                        ResultChecks.throwOnFailure(result)
                        down = result
                    }
                    firstDown = down as PointerSample
                    touchSlop = pointerScope.viewConfiguration().touchSlop()
                    fixedTimeout = fixedTimeoutState.value as Boolean
                    // Example: with fixedTimeoutState true, the press deadline is
                    // firstDown.uptimeMillis + 200. Otherwise the view configuration's long-press
                    // timeout is used.
                    timeoutMillis = if (fixedTimeout) 200L else pointerScope.viewConfiguration().longPressTimeoutMillis()
                    lastUptime = firstDown.uptimeMillis
                    movedDistance = 0f
                    slopExceeded = 0
                    sensorsStarted = 0
                    maxPointers = 1
                }
                2, 3 -> {
                    lastUptime = this.lastUptime
                    sensorsStarted = this.sensorsStarted
                    slopExceeded = this.slopExceeded
                    movedDistance = this.movedDistance
                    maxPointers = this.maxPointers
                    timeoutMillis = this.timeoutMillis
                    fixedTimeout = this.fixedTimeout
                    touchSlop = this.touchSlop
                    firstDown = this.firstDown
                    ResultChecks.throwOnFailure(result)
                    // Marks that result holds the event produced by the suspended wait, so the
                    // loop's first pass uses it instead of waiting again.
                    resumed = true
                }
                else -> {
                    // Any other state means invokeSuspend ran on an instance that was not started
                    // through invoke.
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            while (true) {
                val event: InputBatch?
                if (resumed) {
                    resumed = false
                    event = result as InputBatch?
                } else if (maxPointers == 1 && slopExceeded == 0 && sensorsStarted == 0) {
                    // The time left is measured from the latest event time, not from a clock.
                    // Example: a down at 1000, a timeout of 200 and a last event at 1150 leave 50
                    // ms to wait.
                    val remaining = firstDown.uptimeMillis + timeoutMillis - lastUptime
                    // A deadline that has already passed counts as a timeout, without suspending.
                    if (remaining <= 0L) {
                        event = null
                    } else {
                        this.scope = pointerScope
                        this.firstDown = firstDown
                        this.touchSlop = touchSlop
                        this.fixedTimeout = fixedTimeout
                        this.timeoutMillis = timeoutMillis
                        this.maxPointers = maxPointers
                        this.movedDistance = movedDistance
                        this.slopExceeded = slopExceeded
                        this.sensorsStarted = sensorsStarted
                        this.lastUptime = lastUptime
                        this.state = 2
                        // withTimeoutOrNull yields null when no event arrives within remaining ms,
                        // and the null check below treats that as a held press.
                        val next = pointerScope.withTimeoutOrNull(remaining, EventWaitLambda(2, null), this)
                        if (next === suspended) return suspended
                        event = next as InputBatch?
                    }
                } else {
                    this.scope = pointerScope
                    this.firstDown = firstDown
                    this.touchSlop = touchSlop
                    this.fixedTimeout = fixedTimeout
                    this.timeoutMillis = timeoutMillis
                    this.maxPointers = maxPointers
                    this.movedDistance = movedDistance
                    this.slopExceeded = slopExceeded
                    this.sensorsStarted = sensorsStarted
                    this.lastUptime = lastUptime
                    this.state = 3
                    // Once the gesture has had two pointers, has moved past slop or has started
                    // sensors, events are awaited with no deadline.
                    val next = pointerScope.awaitPointerEvent(PointerPass.Main, this)
                    if (next === suspended) return suspended
                    event = next as InputBatch?
                }

                if (event == null) {
                    // no event arrived in time: start the sensors
                    sensorsStarted = 1
                    // stepRecorder is stopped whenever the deadline passes, even if the sensors
                    // are not registered below.
                    stepRecorder.stop()
                    val primarySensor = session.primarySensor
                    val secondarySensor = session.secondarySensor
                    val sensorManager = session.sensorManager
                    // Registers only when the session is not already active and the manager and
                    // both sensors exist. Otherwise only sensorsStarted changes, which still turns
                    // off the timed wait, the drag and the tap.
                    if (!(activeState.value as Boolean) && sensorManager != null && secondarySensor != null && primarySensor != null) {
                        activeState.value = true
                        session.ready = false
                        val filter = session.filter
                        // The filter's previous timestamp, direction and last position are cleared
                        // so that readings from an earlier session do not carry into this one.
                        filter.timestamp = null
                        filter.direction = null
                        filter.lastX = 0.0
                        filter.lastY = 0.0
                        filter.enabled = true
                        sensorManager.registerListener(session, primarySensor, SensorManager.SENSOR_DELAY_GAME)
                        sensorManager.registerListener(session, secondarySensor, SensorManager.SENSOR_DELAY_GAME)
                    }
                    // Loops back. Because sensorsStarted is now set, the next wait has no
                    // deadline.
                    continue
                }

                val changes = event.changes
                val pressed = ArrayList<PointerSample>()
                for (change in changes) {
                    if (change.pressed) {
                        pressed.add(change)
                    }
                }
                // Every change in the event is consumed, including changes for pointers that were
                // released.
                for (change in changes) {
                    change.consume()
                }
                // lastUptime follows the newest change time. It drives both the remaining-time
                // computation and the tap check.
                val latest = changes.maxOfOrNull { it.uptimeMillis }
                if (latest != null) {
                    lastUptime = latest
                }
                // No pressed pointer means every pointer has lifted, which ends the gesture.
                if (pressed.isEmpty()) {
                    break
                }
                maxPointers = maxOf(maxPointers, pressed.size)
                if (pressed.size >= 2) {
                    if (sensorsStarted != 0) {
                        // Sensors are unregistered as soon as a second pointer is down.
                        // sensorsStarted stays set, so the drag and the tap remain off.
                        session.unregister()
                    }
                    // positions are packed: x in the high 32 bits, y in the low 32 bits
                    var sumX = 0.0
                    for (change in pressed) {
                        sumX += (Float.fromBits((change.position shr 32).toInt()) -
                            Float.fromBits((change.previousPosition shr 32).toInt())).toDouble()
                    }
                    // Example: two pointers moving +4 and +6 in x give a meanX of 5.0.
                    val meanX = sumX / pressed.size
                    var sumY = 0.0
                    for (change in pressed) {
                        sumY += (Float.fromBits((change.position and 0xffffffffL).toInt()) -
                            Float.fromBits((change.previousPosition and 0xffffffffL).toInt())).toDouble()
                    }
                    val meanY = sumY / pressed.size
                    (onMultiMove.value as (Any?, Any?) -> Any?).invoke(meanX, meanY)
                } else if (maxPointers == 1 && sensorsStarted == 0) {
                    // Single-pointer handling runs only while the gesture has never had two
                    // pointers and no timeout has fired.
                    val change = IterableUtils.first(pressed) as PointerSample
                    val delta = Offset.minus(change.position, change.previousPosition)
                    // Distance accumulates only until slop is passed; after that, each move goes
                    // straight to onDrag. Example: moves of 3 and 6 px against a slop of 8 sum to
                    // 9 > 8, so the second move is already sent.
                    if (slopExceeded == 0) {
                        movedDistance += Offset.distance(delta)
                        slopExceeded = if (movedDistance > touchSlop) 1 else 0
                    }
                    if (slopExceeded != 0) {
                        // dragScale is read on every move, so a change to it applies mid-drag. dx
                        // and dy are the delta's packed x and y, each multiplied by that scale.
                        val scale = (dragScale.value as Number).toFloat()
                        val callback = onDrag.value as (Any?, Any?) -> Any?
                        val factor = scale.toDouble()
                        val dx = Float.fromBits((delta shr 32).toInt()) * factor
                        val dy = Float.fromBits((delta and 0xffffffffL).toInt()) * factor
                        callback.invoke(dx, dy)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any exception thrown from a wait or a callback unregisters the started sensors
            // before it is rethrown.
            if (sensorsStarted != 0) {
                session.unregister()
            }
            throw e
        }
        // A normal end unregisters the sensors too, if the deadline had started them.
        if (sensorsStarted != 0) {
            session.unregister()
        }
        // A tap needs one pointer throughout, no slop, no timeout and a release before the
        // deadline. Example: a down at 1000 with a timeout of 200 and a release at 1150 gives 150
        // < 200, so onTap runs.
        if (maxPointers == 1 && slopExceeded == 0 && sensorsStarted == 0 && lastUptime - firstDown.uptimeMillis < timeoutMillis) {
            stepRecorder.stop()
            (onTap.value as () -> Any?).invoke()
        }
        return Unit
    }
}
