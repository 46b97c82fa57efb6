// Lazy kotlinx dispatchers: lp0 (forwards to a dispatcher made on first use), MainDispatcher, n70.a (font cache)
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

open class lp0(private val target: () -> CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = target().isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = target().dispatch(context, block)
}

class MainDispatcher : lp0({ kotlinx.coroutines.Dispatchers.Main })

object n70 { @JvmField val a = lp0 { kotlinx.coroutines.Dispatchers.Main } }
