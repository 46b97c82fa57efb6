/*
 * Runs one suspend job picked by type. Type 0 ticks a PeriodicTicker after each interval, and type
 * 1 updates a MagnifierNode's platform magnifier on a frame after draw signals. Any other value
 * runs the pointer node's input handler. Both loops run until the coroutine is cancelled.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

class SuspendDispatch(
    private val argument: Any,
    private val type: Byte,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (type.toInt()) {
            0 -> {
                val periodic = argument as PeriodicTicker
                while (true) {
                    // The interval is read again on every pass, so a new setting takes effect from
                    // the next wait.
                    val interval = (periodic.settings.value as TickSettings).intervalMillis
                    kotlinx.coroutines.delay(interval)
                    periodic.tick()
                }
            }
            1 -> {
                val node = argument as MagnifierNode
                val initialChannel = node.drawSignalChannel
                // With a channel present, the first update waits for a draw signal; a null channel
                // skips that wait.
                if (initialChannel != null) {
                    initialChannel.receive()
                }
                while (true) {
                    if (node.magnifier != null) {
                        val ct = EmptyFrameCallback(27.toByte())
                        val f = FrameMillisAdapter(ct, 1.toByte())
                        // The update waits for the next frame from the context's monotonic frame
                        // clock.
                        LayoutsAndScopes.getMonotonicFrameClock(coroutineContext).withFrameNanos(f)
                        // node.magnifier is read again because it may have changed while suspended
                        // waiting for the frame.
                        val magnifier = node.magnifier
                        if (magnifier != null) {
                            (magnifier as PlatformMagnifier).updateContent()
                        }
                    }
                    val channel = node.drawSignalChannel
                    if (channel != null) {
                        channel.receive()
                    }
                }
            }
            else -> {
                val pointerNode = argument as SuspendingPointerInputModifierNodeImpl
                val handler: PointerInputEventHandler = pointerNode.pointerInputEventHandler
                with(handler) { pointerNode.invoke() }
            }
        }
    }
}
