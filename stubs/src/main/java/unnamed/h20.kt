// kotlinx ensureActive (h20.v) and kotlin Charsets (yp) under outlined names
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

object h20 {
    @JvmStatic fun v(context: CoroutineContext) = context.ensureActive()
}

object yp {
    @JvmField val a = Charsets.UTF_8
    @JvmField val b = Charsets.US_ASCII
}
