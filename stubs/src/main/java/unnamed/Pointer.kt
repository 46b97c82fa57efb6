// Compose pointer input internals: PointerInputChange (PointerSample), PointerEvent (InputBatch), AwaitPointerEventScope (PointerScope), PointerInputScope (ScopeProvider), awaitEachGesture (WithContextKt.run)
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive

/** A pointer change; positions are packed Offsets. */
class PointerSample(@JvmField val id: Long, @JvmField val uptimeMillis: Long, @JvmField val position: Long, @JvmField val down: Boolean,
                    @JvmField val previousPosition: Long, @JvmField val previousDown: Boolean, @JvmField val type: Int = 1) {
    private var consumed = false
    val pressed get() = down
    fun isConsumed() = consumed
    fun consume() { consumed = true }
}
typealias SensorSample = PointerSample

class InputBatch(@JvmField val changes: List<PointerSample>)
typealias PointerEventData = InputBatch

enum class PointerPass { Initial, Main, Final }

/** Pointer events arrive on a channel; awaitPointerEvent takes an explicit continuation. */
class PointerScope(@JvmField val events: Channel<InputBatch> = Channel(Channel.UNLIMITED)) {
    @JvmField var touchSlop = 8f
    @JvmField var current: InputBatch? = null
    fun awaitPointerEvent(pass: PointerPass, cont: kz): Any? =
        (suspend { events.receive().also { current = it } }).startCoroutineUninterceptedOrReturn(cont)
    suspend fun awaitPointerEvent(): InputBatch = events.receive().also { current = it }
}

/** PointerInputScope: pointer its event scope. */
interface ScopeProvider {
    val pointer: PointerScope
}

object WithContextKt {
    /** awaitEachGesture: runs block per gesture, waiting for every pointer to lift in between. */
    @JvmStatic fun run(scope: ScopeProvider, block: Any, cont: kz): Any? = (suspend {
        val pointer = scope.pointer
        @Suppress("UNCHECKED_CAST") val gesture = block as suspend (PointerScope) -> Unit
        while (coroutineContext.isActive) {
            gesture(pointer)
            while (pointer.current?.changes?.any { it.pressed } == true) pointer.awaitPointerEvent()
        }
    }).startCoroutineUninterceptedOrReturn(cont)
}

suspend fun PointerScope.awaitFirstDown(): PointerSample {
    while (true) awaitPointerEvent().changes.firstOrNull { it.down && !it.previousDown }?.let { return it }
}

object OffsetMath {
    fun minus(a: Long, b: Long) = rp1.pack(rp1.x(a) - rp1.x(b), rp1.y(a) - rp1.y(b))
    fun distance(offset: Long) = Math.hypot(rp1.x(offset).toDouble(), rp1.y(offset).toDouble()).toFloat()
}
