// Compose node internals the merged launch lambdas run on: magnifier (he1), pointer-input node (cu2), ScrollingLogic (sd2), draggable (ma0), size animation (vm2, tm2)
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

/** A periodic job: a.b holds its settings (ni2, d = interval in ms), b() runs one tick. */
class fc1(@JvmField val a: SettingsRef, private val tick: Runnable) {
    fun b() = tick.run()
}
class SettingsRef(@JvmField @Volatile var b: Any?)
class ni2(@JvmField val d: Long)

/** Magnifier node: J the draw signal, E the platform magnifier. */
class he1 {
    @JvmField var J: Channel<Unit>? = null
    @JvmField var E: Any? = null
}
suspend fun Channel<Unit>.A() = receive()

/** PlatformMagnifier: d = updateContent. */
fun interface fy1 {
    fun d()
}

/** Empty frame callback. */
class bt0(kind: Byte) : il0 {
    override fun h(a: Any?): Any? = Unit
}

/** withFrameMillis adapter: hands the frame time in milliseconds on. */
class fo0(private val block: il0, kind: Byte) : il0 {
    override fun h(a: Any?): Any? = block.h((a as Long) / 1_000_000)
}

/** PointerInputScope: pointer its event scope. */
interface ScopeProvider {
    val pointer: PointerScope
}

/** SuspendingPointerInputModifierNode: v its handler, started on the first event; its gestures await the events. */
class cu2(@JvmField val v: PointerInputEventHandler) : ModifierNode(), ScopeProvider, PointerScope {
    @JvmField var config: ViewConfiguration? = null
    override val pointer: PointerScope get() = this
    private val events = Channel<InputBatch>(Channel.UNLIMITED)
    private var job: Job? = null

    fun onPointerEvent(event: InputBatch, scope: CoroutineScope) {
        if (job == null) job = scope.launch(start = CoroutineStart.UNDISPATCHED) { SuspendDispatch(this@cu2, 2)(this) }
        events.trySend(event)
    }

    override fun viewConfiguration() = config!!
    override fun awaitPointerEvent(pass: PointerPass, cont: Continuation<Any?>) = (suspend { events.receive() }).startCoroutineUninterceptedOrReturn(cont)
    override fun withTimeoutOrNull(ms: Long, block: EventWaitLambda, cont: Continuation<Any?>) =
        (suspend { kotlinx.coroutines.withTimeoutOrNull(ms) { block(this@cu2) } }).startCoroutineUninterceptedOrReturn(cont)
}

enum class kl1 { Default, UserInput, PreventUserInput }

/** ScrollingLogic over an unbounded scrollable: offset is the packed scroll position. g = scroll, c = onScrollStopped;
 *  a its state, d its orientation, d(source, delta, kind) scrollBy, e/h/j reverseIfNeeded, f toFloat, i toOffset. */
open class sd2(@JvmField val a: ScrollRange = ScrollRange(), @JvmField val d: ls1 = ls1.Vertical) {
    @JvmField @Volatile var offset = 0L
    @JvmField val k: Any? = null
    @JvmField var stoppedVelocity: Long? = null
    @JvmField var stoppedByWheel = false

    fun scrollBy(delta: Long): Long {
        offset = rp1.e(offset, delta)
        return delta
    }

    fun d(source: Any?, delta: Long, kind: Int) = scrollBy(delta)
    fun e(v: Float) = v
    fun h(v: Float) = v
    fun j(v: Float) = v
    fun f(v: Long) = if (d == ls1.Vertical) rp1.y(v) else rp1.x(v)
    fun i(v: Float) = if (d == ls1.Vertical) rp1.pack(0f, v) else rp1.pack(v, 0f)

    suspend fun g(priority: kl1, block: jd2) = block(this)

    suspend fun c(velocity: Long, isMouseWheel: Boolean) {
        stoppedVelocity = velocity
        stoppedByWheel = isMouseWheel
    }
}

/** ScrollableState: c canScrollForward, a canScrollBackward. */
class ScrollRange(@JvmField var forward: Boolean = true, @JvmField var backward: Boolean = true) {
    fun c() = forward
    fun a() = backward
}

/** The scroll block of a key scroll: scrollBy(a). */
class jd2(@JvmField val a: Long, completion: Continuation<Any?>?) {
    suspend operator fun invoke(scope: sd2) = scope.scrollBy(a)
}

/** semanticsScrollBy: scrolls and returns the consumed offset. */
object fd2 {
    suspend fun b(logic: sd2, offset: Long): rp1 = logic.g(kl1.Default, jd2(offset, null)).let(::rp1)
}

/** Scrollable node: W its ScrollingLogic. */
class kd2(@JvmField val W: sd2)

/** Draggable node: Q = onDragStarted(scope, startPosition). */
class ma0(@JvmField val Q: nl0) : ModifierNode()

/** Size animation node: u its spec. */
class vm2(@JvmField val u: oc) : ModifierNode()

/** Size animation data: a the size Animatable. */
class tm2(@JvmField val a: jb)
