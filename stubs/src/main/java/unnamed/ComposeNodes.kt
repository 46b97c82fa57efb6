// Compose node internals the merged launch lambdas run on: magnifier (he1), pointer-input node (cu2), ScrollingLogic (sd2), draggable (ma0), size animation (vm2, tm2)
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.channels.Channel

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
class bt0(private val kind: Byte) : il0 {
    override fun h(a: Any?): Any? = y63.a
}

/** withFrameMillis adapter: hands the frame time in milliseconds on. */
class fo0(private val block: il0, private val kind: Byte) : il0 {
    override fun h(a: Any?): Any? = block.h((a as Long) / 1_000_000)
}

/** SuspendingPointerInputModifierNode: v its handler. */
class cu2(@JvmField val v: PointerInputEventHandler) : gi1(), ScopeProvider {
    override val pointer = PointerScope()
}

enum class kl1 { Default, UserInput, PreventUserInput }

/** ScrollingLogic over an unbounded scrollable: offset is the packed scroll position. g = scroll, c = onScrollStopped. */
open class sd2 {
    @JvmField @Volatile var offset = 0L
    @JvmField var stoppedVelocity: Long? = null
    @JvmField var stoppedByWheel = false

    fun scrollBy(delta: Long): Long {
        offset = rp1.e(offset, delta)
        return delta
    }

    suspend fun g(priority: kl1, block: jd2) = block(this)

    suspend fun c(velocity: Long, isMouseWheel: Boolean) {
        stoppedVelocity = velocity
        stoppedByWheel = isMouseWheel
    }
}

/** The scroll block of a key scroll: scrollBy(a). */
class jd2(@JvmField val a: Long, completion: kz?) {
    suspend operator fun invoke(scope: sd2) = scope.scrollBy(a)
}

/** semanticsScrollBy: scrolls and returns the consumed offset. */
object fd2 {
    suspend fun b(logic: sd2, offset: Long): rp1 = logic.g(kl1.Default, jd2(offset, null)).let(::rp1)
}

/** Scrollable node: W its ScrollingLogic. */
class kd2(@JvmField val W: sd2)

/** Draggable node: Q = onDragStarted(scope, startPosition). */
class ma0(@JvmField val Q: nl0) : gi1()

/** Size animation node: u its spec. */
class vm2(@JvmField val u: oc) : gi1()

/** Size animation data: a the size Animatable. */
class tm2(@JvmField val a: jb)
