// R8-merged statics of Compose and coroutine helpers (v = cancel a scope, n = Scaffold, I = the frame clock, b = a scope, C = coerceIn); f is the app's key grid
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

object z00 {
    @JvmStatic fun v(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** Key grid: columns x rows cells filled in order by the content (an empty key is an empty cell). */
    @JvmStatic fun f(columns: Int, rows: Int, modifier: hi1?, unused: Any?, content: ml0, c: em0, changed: Int, mask: Int) {
        c.push(KeyGridView(c.context, columns, rows), modifier)
        content.g(c, 0)
        c.pop()
    }

    /** Scaffold: the top bar, then the content; the other slots are not used by the app. */
    @JvmStatic fun n(modifier: hi1?, topBar: ml0, bottomBar: ml0?, snackbar: ml0?, fab: ml0?, fabPosition: Int, container: Long,
                     content: Long, insets: Any?, body: nl0, c: em0, changed: Int, mask: Int) {
        c.push(Ui.column(c), modifier)
        topBar.g(c, 0)
        body.e(null, c, 0)
        c.pop()
    }
    @JvmStatic fun I(context: CoroutineContext) = FrameClock
    @JvmStatic fun b(context: ContextChain) = CoroutineScope(context.c)
    @JvmStatic fun C(value: Int, min: Int, max: Int) = value.coerceIn(min, max)

    /** Glance Row: a horizontal, vertically centred row around the content. */
    @JvmStatic fun m(modifier: GlanceModifier?, verticalAlignment: Int, content: nl0, c: em0, changed: Int, mask: Int) {
        val row = android.widget.LinearLayout(c.context)
        row.gravity = android.view.Gravity.CENTER_VERTICAL
        c.push(row, null)
        content.e(null, c, 0)
        c.pop()
    }
}
