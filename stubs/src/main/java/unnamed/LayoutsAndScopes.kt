// R8-merged statics: the app's key grid, Compose Scaffold, Glance Row, the frame clock and a coroutine scope
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object LayoutsAndScopes {
    /** Key grid: columns x rows cells filled in order by the content (an empty key is an empty cell). */
    @JvmStatic fun KeyGrid(columns: Int, rows: Int, modifier: Modifier?, unused: Any?, content: (Any?, Any?) -> Any?, c: Composer, changed: Int, mask: Int) {
        c.push(KeyGridView(c.context, columns, rows), modifier)
        content.invoke(c, 0)
        c.pop()
    }

    /** Scaffold: the top bar, then the content; the other slots are not used by the app. */
    @JvmStatic fun Scaffold(modifier: Modifier?, topBar: (Any?, Any?) -> Any?, bottomBar: ((Any?, Any?) -> Any?)?, snackbar: ((Any?, Any?) -> Any?)?, fab: ((Any?, Any?) -> Any?)?, fabPosition: Int, container: Long,
                     content: Long, insets: Any?, body: (Any?, Any?, Any?) -> Any?, c: Composer, changed: Int, mask: Int) {
        c.push(Ui.column(c), modifier)
        topBar.invoke(c, 0)
        body.invoke(null, c, 0)
        c.pop()
    }
    @JvmStatic fun getMonotonicFrameClock(context: CoroutineContext) = FrameClock
    @JvmStatic fun CoroutineScope(chain: ContextChain): CoroutineScope = CoroutineScope(chain.context)

    /** Glance Row: a horizontal, vertically centred row around the content. */
    @JvmStatic fun Row(modifier: GlanceModifier?, verticalAlignment: Int, content: (Any?, Any?, Any?) -> Any?, c: Composer, changed: Int, mask: Int) {
        val row = android.widget.LinearLayout(c.context)
        row.gravity = android.view.Gravity.CENTER_VERTICAL
        c.push(row, null)
        content.invoke(null, c, 0)
        c.pop()
    }
}
