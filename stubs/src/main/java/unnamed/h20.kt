// kotlinx ensureActive (h20.v) and withContext (h20.m), kotlin Charsets (yp), and Glance Spacer / height / width (h20.f, I, X) under outlined names
package unnamed

import android.widget.LinearLayout
import android.widget.Space
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

object h20 {
    @JvmStatic fun v(context: CoroutineContext) = context.ensureActive()
    @Suppress("UNCHECKED_CAST")
    suspend fun m(context: CoroutineContext, block: Any): Any? = withContext(context, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic fun I(modifier: rn0, heightDp: Float) = rn0(modifier.widthDp, heightDp)

    @JvmStatic fun X(widthDp: Float) = rn0(widthDp, 0f)

    @JvmStatic fun f(modifier: rn0, c: em0, changed: Int) {
        c.add(Space(c.context), null).layoutParams = LinearLayout.LayoutParams(c.px(modifier.widthDp), c.px(modifier.heightDp))
    }
}

/** GlanceModifier with only a size; a is the empty modifier. */
class rn0(@JvmField val widthDp: Float, @JvmField val heightDp: Float) {
    companion object {
        @JvmField val a = rn0(0f, 0f)
    }
}

object yp {
    @JvmField val a = Charsets.UTF_8
    @JvmField val b = Charsets.US_ASCII
}
