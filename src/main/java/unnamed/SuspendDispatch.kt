package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

class SuspendDispatch(
    private val argument: Any,
    private val type: Byte,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // type chooses what argument is cast to, so argument must have the class that matches
        // type.
        when (type.toInt()) {
            0 -> {
                val periodic = argument as fc1
                while (true) {
                    // The interval is read again every cycle, so a change takes effect at the next
                    // wait.
                    val interval = (periodic.a.b as ni2).d
                    kotlinx.coroutines.delay(interval)
                    periodic.b()
                }
            }
            1 -> {
                val node = argument as he1
                val initialChannel = node.J
                // The channel is handled once before the loop, then again at the end of every
                // pass.
                if (initialChannel != null) {
                    initialChannel.A()
                }
                while (true) {
                    if (node.E != null) {
                        val ct = bt0(27.toByte())
                        val f = fo0(ct, 1.toByte())
                        LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).s(f)
                        val e = node.E
                        if (e != null) {
                            (e as fy1).d()
                        }
                    }
                    val channel = node.J
                    if (channel != null) {
                        channel.A()
                    }
                }
            }
            else -> {
                val pointerNode = argument as cu2
                val handler: PointerInputEventHandler = pointerNode.v
                with(handler) { pointerNode.invoke() }
            }
        }
    }
}
