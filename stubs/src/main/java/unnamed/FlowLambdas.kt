// R8-merged suspend lambdas and collectors the flow fragments build: TransformLatestBlock (kind 1 = run an action on a value), FlowTarget/ForwardingCollector, StatePair/ReadableSource/ReadOptions/SourceReads, AwaitPointerEventScope/PointerEventPass
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** launch { action(value) } */
class TransformLatestBlock(@JvmField val action: (Any?, Any?) -> Any?, @JvmField val value: Any?, @JvmField val scope: CoroutineScope, completion: Continuation<Any?>?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = action.invoke(value, b)
}

/** A collector ConnectionCoroutine feeds; ForwardingCollector wraps one. */
interface FlowTarget : ContinuationCollector

class ForwardingCollector(@JvmField val target: FlowTarget) : ContinuationCollector {
    override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? = target.emitWith(value, continuation)
}

/** GuardedFlowAction kind 1: a pair of inputs, firstValue() and second's value. */
class StatePair(private val first: Any?, @JvmField val second: State) {
    fun firstValue() = first
}

/** GuardedFlowAction kind 3: a source read with options (SourceReads.read). */
interface ReadOptions
interface ReadableSource {
    fun read(all: Boolean, options: ReadOptions, continuation: Continuation<Any?>): Any?
}
object SourceReads {
    @JvmStatic fun read(source: ReadableSource, all: Boolean, options: ReadOptions, continuation: Continuation<Any?>): Any? = source.read(all, options, continuation)
}

/** Compose AwaitPointerEventScope and PointerEventPass. */
interface AwaitPointerEventScope {
    suspend fun awaitPointerEvent(pass: PointerEventPass): Any?
}
enum class PointerEventPass { Initial, Main, Final }
