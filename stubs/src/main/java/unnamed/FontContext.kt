// The font resolver's coroutine context parts: DropExceptionHandler, FontCacheManagementDispatcher (a LazyDispatcher over Main), injected context, SupervisorJob, and the ContextChain they are added up in
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class DroppingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

/** A dispatcher that forwards to one made on first use. */
class LazyDispatcher(private val target: () -> CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = target().isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = target().dispatch(context, block)
}

object FontContext {
    @JvmField val DropExceptionHandler = DroppingExceptionHandler()
    @JvmField val FontCacheManagementDispatcher = LazyDispatcher { kotlinx.coroutines.Dispatchers.Main }
    @JvmField val injectedContext: CoroutineContext = EmptyCoroutineContext
}

/** SupervisorJob: adding it to a context adds the real job. */
class SupervisorJobContext(parent: Job?) : CoroutineContext by SupervisorJob(parent)

/** A CoroutineContext being built: of(a, b) is a + b; plus adds another element. */
class ContextChain(@JvmField val context: CoroutineContext) {
    fun plus(x: CoroutineContext) = ContextChain(context + x)

    companion object {
        @JvmStatic fun of(a: CoroutineContext, b: CoroutineContext) = ContextChain(a + b)
    }
}
