// Compose pointer input internals: a scroll PointerEvent (ScrollEvent) and awaitEachGesture (ForEachGestureKt)
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.isActive

/** A scroll event: a its changes (each with its scrollDelta). */
class ScrollEvent(@JvmField val a: List<PointerSample>)

object ForEachGestureKt {
    /** awaitEachGesture: runs block once per gesture; each gesture ends when its pointers lift. */
    @JvmStatic fun awaitEachGesture(scope: ScopeProvider, block: Any, cont: Continuation<Any?>): Any? = (suspend {
        @Suppress("UNCHECKED_CAST") val gesture = block as suspend (PointerScope) -> Unit
        while (coroutineContext.isActive) gesture(scope.pointer)
    }).startCoroutineUninterceptedOrReturn(cont)
}
