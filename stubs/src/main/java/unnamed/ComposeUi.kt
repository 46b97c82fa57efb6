// Compose UI internals: Density, LayoutDirection, Orientation, WindowInsets, Owner, AndroidComposeView, text input (StaticProvidableCompositionLocal, PlatformTextInputModifierNode, TextInputSessionBlock)
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

interface Density {
    val density: Float
    fun toPx(dp: Float): Float = dp * density
}

class Dispatcher(override val density: Float) : Density

object DispatcherFactory {
    @JvmStatic fun create() = Dispatcher(1f)
}

enum class LayoutDirection { Ltr, Rtl }

enum class Orientation { Vertical, Horizontal }

interface WindowInsets {
    fun getTop(density: Density): Int
    fun getBottom(density: Density): Int
    fun getLeft(density: Density, direction: LayoutDirection): Int
    fun getRight(density: Density, direction: LayoutDirection): Int
}

interface Owner

open class LayoutNodeOwner {
    @JvmField var owner: Owner? = null
}

/** AndroidComposeView: textInputSession runs a session with this view as its scope. */
open class AndroidComposeView : Owner {
    suspend fun textInputSession(session: (Any?, Any?) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn { session.invoke(this, it) }
}

/** The result of staticCompositionLocalOf. */
class StaticProvidableCompositionLocal(@JvmField val defaultFactory: () -> Any?, kind: Int)

open class PlatformTextInputModifierNode : ModifierNode()

/** A text input session body. */
interface TextInputSessionBlock : (Any?, Any?) -> Any?

object IllegalStateExceptions {
    @JvmStatic fun create(message: String) = IllegalStateException(message)
}
