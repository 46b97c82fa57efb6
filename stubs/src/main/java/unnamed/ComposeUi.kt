// Compose UI internals under their short names: Density (p50), LayoutDirection, Orientation, WindowInsets, Owner, AndroidComposeView (a6), text input (kb0, u81, m2)
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

interface ScreenDensity {
    val density: Float
}

/** Density: z = Dp.toPx. */
interface p50 : ScreenDensity {
    fun z(dp: Float): Float = dp * density
}

class Dispatcher(override val density: Float) : p50

object DispatcherFactory {
    @JvmStatic fun create() = Dispatcher(1f)
}

enum class l21 { Ltr, Rtl }

enum class ls1 { Vertical, Horizontal }

/** WindowInsets: a top, b bottom, c left, d right. */
interface vb3 {
    fun a(density: p50): Int
    fun b(density: p50): Int
    fun c(density: p50, direction: l21): Int
    fun d(density: p50, direction: l21): Int
}

interface Owner
typealias it1 = Owner

open class LayoutNodeOwner {
    @JvmField var owner: Owner? = null
}

/** AndroidComposeView: K runs a text input session with this view as its scope. */
open class a6 : Owner {
    suspend fun K(session: ml0): Any? = suspendCoroutineUninterceptedOrReturn { session.g(this, it) }
}

/** staticCompositionLocalOf: a makes the default. */
class kb0(@JvmField val a: xk0, kind: Int)

/** PlatformTextInputModifierNode. */
open class u81 : ModifierNode()

/** A text input session body. */
interface m2 : ml0

object IllegalStateExceptions {
    @JvmStatic fun create(message: String) = IllegalStateException(message)
}
