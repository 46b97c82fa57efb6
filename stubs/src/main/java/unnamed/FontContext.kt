// The font resolver's coroutine context parts: DropExceptionHandler (nj0), injected context (id0.f), SupervisorJob (ys2)
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class nj0 : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

object oj0 { @JvmField val a = nj0() }

object id0 { @JvmField val f: CoroutineContext = EmptyCoroutineContext }

/** SupervisorJob: adding it to a context adds the real job. */
class ys2(parent: Job?) : CoroutineContext by SupervisorJob(parent)
