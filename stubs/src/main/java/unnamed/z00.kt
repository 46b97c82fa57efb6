// R8-merged statics of Compose and coroutine helpers (v = cancel a scope, I = the frame clock, b = a scope, C = coerceIn); the UI adds its members here
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

object z00 {
    @JvmStatic fun v(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
    @JvmStatic fun I(context: CoroutineContext) = FrameClock
    @JvmStatic fun b(context: ContextChain) = CoroutineScope(context.c)
    @JvmStatic fun C(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
}
