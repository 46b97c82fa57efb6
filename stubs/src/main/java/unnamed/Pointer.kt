// Compose pointer input internals: a scroll PointerEvent (lz1) and awaitEachGesture (WithContextKt.run)
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.isActive

/** A scroll event: a its changes (j the scroll delta). */
class lz1(@JvmField val a: List<PointerSample>)

object WithContextKt {
    /** awaitEachGesture: runs block once per gesture; each gesture ends when its pointers lift. */
    @JvmStatic fun run(scope: ScopeProvider, block: Any, cont: kz): Any? = (suspend {
        @Suppress("UNCHECKED_CAST") val gesture = block as suspend (PointerScope) -> Unit
        while (coroutineContext.isActive) gesture(scope.pointer)
    }).startCoroutineUninterceptedOrReturn(cont)
}
