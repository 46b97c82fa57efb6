// Compose pointer-input internals the touchpad runs on: changes and events from MotionEvents, hit path, AwaitPointerEventScope, awaitFirstDown
package unnamed

import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** PointerInputChange: positions packed as Offset (x high, y low); previous* are filled by InputDispatcher.produce. */
class PointerSample(@JvmField val id: Long, @JvmField val uptimeMillis: Long, @JvmField val position: Long, @JvmField val down: Boolean, @JvmField val type: Int) {
    @JvmField var previousPosition = position
    @JvmField var previousDown = false
    @JvmField var scrollDelta = 0L
    private var consumed = false
    val pressed get() = down
    fun consume() { consumed = true }
    fun isConsumed() = consumed
}

class ChangeList : ArrayList<PointerSample>()

/** PointerInputEvent / PointerEvent. */
class InputBatch(@JvmField val changes: ChangeList) {
    companion object {
        /** The pointers of a MotionEvent: the one going up, or all on up and cancel, are no longer down. */
        @JvmStatic fun of(e: MotionEvent) = InputBatch(ChangeList().apply {
            val action = e.actionMasked
            for (i in 0 until e.pointerCount) {
                val up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
                    action == MotionEvent.ACTION_POINTER_UP && i == e.actionIndex
                add(PointerSample(e.getPointerId(i).toLong(), e.eventTime, Offset.pack(e.getX(i), e.getY(i)), !up, e.getToolType(i)))
            }
        })
    }
}

/** PositionCalculator (screen to local); touch positions already arrive local. */
interface PositionMapper

/** The root hit test: adds the pointer-input nodes under position to result. */
fun interface HitTester {
    fun hitTest(position: Long, result: HitResult, type: Int, isTouch: Boolean)
}

class HitResult {
    @JvmField val nodes = ArrayList<SuspendingPointerInputModifierNodeImpl>()
    fun clear() = nodes.clear()
}

/** HitPathTracker: the nodes each pointer went down on get its events until it is up. */
class HitDispatcher(private val scope: CoroutineScope) {
    private val paths = HashMap<Long, List<SuspendingPointerInputModifierNodeImpl>>()

    fun addHits(id: Long, hits: HitResult, newDown: Boolean) {
        paths[id] = ArrayList(hits.nodes)
    }

    fun dispatch(batch: InputBatch, filterTouches: Boolean): Boolean {
        val nodes = batch.changes.flatMap { paths[it.id].orEmpty() }.distinct()
        nodes.forEach { it.onPointerEvent(batch, scope) }
        batch.changes.forEach { if (!it.down) paths.remove(it.id) }
        return nodes.isNotEmpty()
    }
}

object Offsets {
    @JvmStatic fun same(a: Long, b: Long) = a == b
}

enum class PointerPass { Main }

/** AwaitPointerEventScope in the explicit-continuation form the compiled gesture body calls. */
interface PointerScope {
    fun viewConfiguration(): ViewConfiguration
    fun awaitPointerEvent(pass: PointerPass, cont: Continuation<Any?>): Any?
    fun withTimeoutOrNull(ms: Long, block: EventWaitLambda, cont: Continuation<Any?>): Any?
}

fun ViewConfiguration.touchSlop() = scaledTouchSlop.toFloat()
fun ViewConfiguration.longPressTimeoutMillis() = ViewConfiguration.getLongPressTimeout().toLong()

suspend fun PointerScope.awaitEvent() = suspendCoroutineUninterceptedOrReturn<Any?> { awaitPointerEvent(PointerPass.Main, it) } as InputBatch

/** Merged lambda kind 2: { awaitPointerEvent() }. */
class EventWaitLambda(kind: Int, completion: Continuation<Any?>?) {
    suspend operator fun invoke(scope: PointerScope) = scope.awaitEvent()
}

object PointerGestures {
    /** awaitFirstDown: the first change of an event in which every pointer has just gone down, unconsumed. */
    @JvmStatic fun awaitFirstDown(scope: PointerScope, cont: Continuation<Any?>, mask: Int): Any? = (suspend {
        var event: InputBatch
        do event = scope.awaitEvent() while (!event.changes.all { it.down && !it.previousDown && !it.isConsumed() })
        event.changes[0]
    }).startCoroutineUninterceptedOrReturn(cont)
}
