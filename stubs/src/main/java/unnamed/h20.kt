// kotlinx ensureActive (h20.v), withContext (h20.m) and kotlin Charsets (yp) under outlined names
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

object h20 {
    @JvmStatic fun v(context: CoroutineContext) = context.ensureActive()
    @Suppress("UNCHECKED_CAST")
    suspend fun m(context: CoroutineContext, block: Any): Any? = withContext(context, block as suspend CoroutineScope.() -> Any?)
}

object yp {
    @JvmField val a = Charsets.UTF_8
    @JvmField val b = Charsets.US_ASCII
}
