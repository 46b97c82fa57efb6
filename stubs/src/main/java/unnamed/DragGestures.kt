// Compose detectDragGestures and its merged adapter lambdas (SuspendBlockLambda variant 2), with the app-side drag callbacks (GestureHandler)
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation

/** Drag callbacks; detect (variant 0) and gesture (variant 1, once per gesture) are the handler's own detectors. */
interface GestureHandler {
    fun onDragStart(position: Long) {}
    fun onDragEnd() {}
    fun onDragCancel() {}
    fun onDrag(change: PointerSample, amount: Long) {}
    suspend fun detect(scope: ScopeProvider) {}
    suspend fun gesture(scope: PointerScope) {}
}

object CoroutineRunner {
    @JvmStatic fun run(scope: ScopeProvider, block: GestureHandler, cont: Continuation<Any?>): Any? =
        (suspend { block.detect(scope) }).startCoroutineUninterceptedOrReturn(cont)
}

class ProducerBlock(private val block: GestureHandler, completion: Continuation<Any?>?) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) = block.gesture(scope)
}

object SensorConstants {
    @JvmField val value = 0f
}

/** onDragStart(position). */
class SampleMapper(private val block: GestureHandler, kind: Byte) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = block.onDragStart(a as Long)
}

/** Kind 0 onDragEnd, kind 1 onDragCancel. */
class ValueMapper(private val block: GestureHandler, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0.toByte()) block.onDragEnd() else block.onDragCancel()
}

/** onDrag(change, amount). */
class Transformer(private val block: GestureHandler, kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = block.onDrag(a as PointerSample, b as Long)
}

/** (down, slop change, over slop) -> onDragStart(down position). */
class Averager(private val start: (Any?) -> Any?, kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? = start.invoke((b as PointerSample).position)
}

/** (change) -> the captured callback; kind 29 is { _ -> key } of an item. */
class Selector(private val captured: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = if (kind.toInt() == 29) captured else (captured as () -> Any?).invoke()
}

/** () -> true. */
class Holder(kind: Byte) : () -> Any? {
    /** TaskAction 5 completes and clears it. */
    @JvmField var job: kotlinx.coroutines.CompletableDeferred<Any?>? = null
    override fun invoke(): Any? = true
}

/** One drag gesture: a down, moves past touch slop, then every move until the pointer lifts (end) or goes (cancel). */
class CombinedFlow(private val awaitSlop: () -> Any?, private val onStart: (Any?, Any?, Any?) -> Any?, private val onDrag: (Any?, Any?) -> Any?, private val onCancel: () -> Any?,
                   private val onEnd: (Any?) -> Any?, completion: Continuation<Any?>?) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        val down = suspendCoroutineUninterceptedOrReturn<Any?> { PointerGestures.awaitFirstDown(scope, it, 0) } as PointerSample
        var moved = 0L
        var change: PointerSample
        if (awaitSlop.invoke() == true) {
            do {
                change = scope.awaitEvent().changes.firstOrNull { it.id == down.id && it.pressed } ?: return
                moved = Offset.plus(moved, Offset.minus(change.position, change.previousPosition))
            } while (Offset.distance(moved) <= scope.viewConfiguration().touchSlop())
            change.consume()
            onStart.invoke(down, change, moved)
            onDrag.invoke(change, moved)
        }
        while (true) {
            change = scope.awaitEvent().changes.firstOrNull { it.id == down.id } ?: return run { onCancel.invoke() }
            if (!change.pressed) return run { onEnd.invoke(change) }
            change.consume()
            onDrag.invoke(change, Offset.minus(change.position, change.previousPosition))
        }
    }
}
