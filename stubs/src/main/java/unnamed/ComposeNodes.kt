// Compose node internals the merged launch lambdas run on: MagnifierNode, SuspendingPointerInputModifierNodeImpl, ScrollingLogic, DraggableNode, size animation (SizeAnimationModifierNode, AnimData)
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import android.view.ViewConfiguration
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** A periodic job: settings.value holds its TickSettings, tick() runs one tick. */
class PeriodicTicker(@JvmField val settings: SettingsRef, private val onTick: Runnable) {
    fun tick() = onTick.run()
}
class SettingsRef(@JvmField @Volatile var value: Any?)
class TickSettings(@JvmField val intervalMillis: Long)

class MagnifierNode {
    @JvmField var drawSignalChannel: Channel<Unit>? = null
    @JvmField var magnifier: Any? = null
}

fun interface PlatformMagnifier {
    fun updateContent()
}

class EmptyFrameCallback(kind: Byte) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = Unit
}

/** withFrameMillis adapter: hands the frame time in milliseconds on. */
class FrameMillisAdapter(private val block: (Any?) -> Any?, kind: Byte) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = block.invoke((a as Long) / 1_000_000)
}

/** PointerInputScope: pointer its event scope. */
interface ScopeProvider {
    val pointer: PointerScope
}

/** The pointer-input node: started on the first event; its gestures await the events. */
class SuspendingPointerInputModifierNodeImpl(@JvmField val pointerInputEventHandler: PointerInputEventHandler) : ModifierNode(), ScopeProvider, PointerScope {
    @JvmField var config: ViewConfiguration? = null
    override val pointer: PointerScope get() = this
    private val events = Channel<InputBatch>(Channel.UNLIMITED)
    private var job: Job? = null

    fun onPointerEvent(event: InputBatch, scope: CoroutineScope) {
        if (job == null) job = scope.launch(start = CoroutineStart.UNDISPATCHED) { SuspendDispatch(this@SuspendingPointerInputModifierNodeImpl, 2)(this) }
        events.trySend(event)
    }

    override fun viewConfiguration() = config!!
    /**
     * The pass is ignored and each call takes the next queued batch, whereas Compose resumes the
     * caller when the event reaches the requested pass (Initial, Main or Final).
     */
    override fun awaitPointerEvent(pass: PointerPass, cont: Continuation<Any?>) = (suspend { events.receive() }).startCoroutineUninterceptedOrReturn(cont)
    override fun withTimeoutOrNull(ms: Long, block: EventWaitLambda, cont: Continuation<Any?>) =
        (suspend { kotlinx.coroutines.withTimeoutOrNull(ms) { block(this@SuspendingPointerInputModifierNodeImpl) } }).startCoroutineUninterceptedOrReturn(cont)
}

enum class MutatePriority { Default, UserInput, PreventUserInput }

/** ScrollingLogic over an unbounded scrollable: offset is the packed scroll position. e/h/j are identities
 *  (reverseIfNeeded-like, names unknown). */
open class ScrollingLogic(@JvmField val scrollableState: ScrollableState = ScrollableState(), @JvmField val orientation: Orientation = Orientation.Vertical) {
    @JvmField @Volatile var offset = 0L
    @JvmField val latestScrollScope: Any? = null
    @JvmField var stoppedVelocity: Long? = null
    @JvmField var stoppedByWheel = false

    fun scrollBy(delta: Long): Long {
        offset = Offset.plus(offset, delta)
        return delta
    }

    fun performScroll(scope: Any?, delta: Long, source: Int) = scrollBy(delta)
    fun e(v: Float) = v
    fun h(v: Float) = v
    fun j(v: Float) = v
    fun toFloat(v: Long) = if (orientation == Orientation.Vertical) Offset.y(v) else Offset.x(v)
    fun toOffset(v: Float) = if (orientation == Orientation.Vertical) Offset.pack(0f, v) else Offset.pack(v, 0f)

    suspend fun scroll(priority: MutatePriority, block: KeyScrollBlock) = block(this)

    suspend fun onScrollStopped(velocity: Long, isMouseWheel: Boolean) {
        stoppedVelocity = velocity
        stoppedByWheel = isMouseWheel
    }
}

class ScrollableState(@JvmField var canScrollForward: Boolean = true, @JvmField var canScrollBackward: Boolean = true)

/** The scroll block of a key scroll: scrollBy(offset). */
class KeyScrollBlock(@JvmField val offset: Long, completion: Continuation<Any?>?) {
    suspend operator fun invoke(scope: ScrollingLogic) = scope.scrollBy(offset)
}

/** semanticsScrollBy returns the consumed offset. */
object ScrollableKt {
    suspend fun semanticsScrollBy(logic: ScrollingLogic, offset: Long): Offset = logic.scroll(MutatePriority.Default, KeyScrollBlock(offset, null)).let(::Offset)
}

class ScrollableModifierNode(@JvmField val scrollingLogic: ScrollingLogic)

class DraggableNode(@JvmField val onDragStarted: (Any?, Any?, Any?) -> Any?) : ModifierNode()

class SizeAnimationModifierNode(@JvmField val animationSpec: AnimationSpec) : ModifierNode()

class AnimData(@JvmField val anim: Animatable)
