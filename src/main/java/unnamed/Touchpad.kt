package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.canapestudio.webmote.R

/** The feedback hook (haptic): stop at an accepted tap or an engaged hold, record at a switch change. */
class StepRecorder(private val view: View) {
    fun stop() = view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    fun record() = view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
}

class Direction(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double)

/**
 * The air mouse; its filter is the DirectionTracker (gyroscope time, gravity direction, smoothed rates, and whether
 * gravity is still taken). The first gravity reading fixes the vertical; gyroscope turns about it move the pointer across,
 * tilts about the phone's x axis move it up and down (rad/s, smoothed, times GAIN pixels per radian).
 */
class MotionSource(context: Context, private val move: (Double, Double) -> Unit) : SensorEventListener {
    @JvmField val active = SnapshotMutableStateImpl(false)
    @JvmField var ready = false
    @JvmField val filter = DirectionTracker(this)
    val sensorManager: SensorManager? = context.getSystemService(SensorManager::class.java)
    val primarySensor: Sensor? get() = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    val secondarySensor: Sensor? get() = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)

    fun unregister() {
        sensorManager?.unregisterListener(this)
        active.value = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        val v = event.values
        if (event.sensor.type == Sensor.TYPE_GRAVITY) {
            filter.setDirection(v[0], v[1], v[2])
            filter.enabled = filter.direction == null
            return
        }
        val g = filter.direction ?: return
        val last = filter.timestamp
        filter.timestamp = event.timestamp
        if (last == null) return
        val seconds = (event.timestamp - last) / 1e9
        filter.lastX += (-(v[0] * g.x + v[1] * g.y + v[2] * g.z) - filter.lastX) / 2
        filter.lastY += (-v[0] - filter.lastY) / 2
        ready = true
        move(filter.lastX * seconds * GAIN * filter.scale, filter.lastY * seconds * GAIN * filter.scale)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val GAIN = 1500.0
    }
}

/** The touchpad's remembered part: the pointer-input node running SensorSampler per gesture, and SpanScanner feeding it. */
class TouchpadState(remote: RemoteController, host: ComposeHostView) {
    @JvmField val hold = SnapshotMutableStateImpl(false)
    private val scanner = SpanScanner()

    init {
        val step = StepRecorder(host)
        val session = MotionSource(host.context) { dx, dy -> remote.pointer.move(dx, dy, false) }
        val scale = SnapshotMutableStateImpl(DRAG_SCALE)
        val drag = SnapshotMutableStateImpl({ dx: Any?, dy: Any? -> remote.pointer.move(dx as Double, dy as Double, false) })
        val scroll = SnapshotMutableStateImpl({ dx: Any?, dy: Any? -> remote.pointer.move(dx as Double, dy as Double, true) })
        val tap = SnapshotMutableStateImpl(TypedTask(0, remote, RemoteController::class.java, "click", "click()V", 0, 21))
        // awaitEachGesture: one SensorSampler per gesture
        val node = SuspendingPointerInputModifierNodeImpl(PointerInputEventHandler {
            while (true) (SensorSampler(step, session, hold, scroll, scale, drag, tap, null) as suspend PointerScope.() -> Unit)(pointer)
        })
        node.config = ViewConfiguration.get(host.context)
        scanner.pointerInputChangeEventProducer = remote.connection.dispatcher
        scanner.root = HitTester { _, result, _, _ -> result.nodes.add(node) }
        scanner.hitPathTracker = HitDispatcher(host.scope)
        scanner.hitResult = HitResult()
    }

    fun view(c: Composer): View = View(c.context).apply {
        contentDescription = c.context.getString(R.string.touchpad)
        setBackgroundColor(0xffdddddd.toInt())
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, c.px(200f))
        setOnTouchListener { _, e ->
            scanner.process(InputBatch.of(e), null, true)
            true
        }
    }

    companion object {
        const val DRAG_SCALE = 1.5f
    }
}

/** The remote's touchpad (hold: a still 200 ms hold starts the air mouse; off, a still long press does). */
fun Touchpad(remote: RemoteController, hold: Boolean, c: Composer) {
    c.startRestartGroup(-1468293529)
    var pad = c.rememberedValue()
    if (pad === Composer.Empty) {
        pad = TouchpadState(remote, c.host)
        c.updateRememberedValue(pad)
    }
    (pad as TouchpadState).hold.value = hold
    c.add(pad.view(c), null)
    c.endRestartGroup()
}
