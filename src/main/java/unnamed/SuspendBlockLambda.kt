/*
 * Wraps one of three suspend blocks as a two-argument lambda that takes a CoroutineScope and a
 * continuation, and variant picks the block. Variant 0 hands block to CoroutineRunner.run. Variant
 * 1 runs awaitEachGesture with a ProducerBlock around block. Variant 2 builds a chain of mappers
 * over block into a CombinedFlow and passes that to awaitEachGesture. The started flag separates
 * the first call, which launches the work, from a later resume, which only checks the result for
 * failure and returns Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendBlockLambda(
    @JvmField val scope: ScopeProvider,
    @JvmField val block: GestureHandler,
    completion: Continuation<Any?>?,
    // selects which of the three blocks this lambda runs
    @JvmField val variant: Byte,
) : CoroutineLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * False until the first invokeSuspend call. It is set before the awaited call, so a resume
     * takes the finishing branch.
     */
    @JvmField var started = false

    /**
     * Copies scope, block and variant into a new instance, so each invoke runs with started false.
     * The receiver passed as value is not kept.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (variant) {
            0.toByte() -> SuspendBlockLambda(scope, block, completion, 0)
            1.toByte() -> SuspendBlockLambda(scope, block, completion, 1)
            else -> SuspendBlockLambda(scope, block, completion, 2)
        }
    }

    /**
     * The receiver is cast to CoroutineScope, which throws for any other type.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val receiverValue = receiver as CoroutineScope
        val completion = continuation as Continuation<Any?>
        return (create(completion, receiverValue) as SuspendBlockLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0.toByte() -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // When run suspends, COROUTINE_SUSPENDED is passed up. Otherwise the block
                    // finished without suspending and Unit is returned.
                    if (CoroutineRunner.run(scope, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1.toByte() -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // ProducerBlock wraps block with a null second argument before it is handed to
                    // awaitEachGesture.
                    val outcome = ForEachGestureKt.awaitEachGesture(scope, ProducerBlock(block, null), this)
                    val result = if (outcome !== suspended) Unit else outcome
                    if (result === suspended) return suspended
                }
                return Unit
            }
            else -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    val sampleMapper = SampleMapper(block, 0)
                    val firstValueMapper = ValueMapper(block, 0)
                    val secondValueMapper = ValueMapper(block, 1)
                    val transformer = Transformer(block, 15)
                    val constant = SensorConstants.value
                    val averager = Averager(sampleMapper, 4)
                    val selector = Selector(firstValueMapper, 17)
                    val holder = Holder(23)
                    // The helpers are each built from block or from each other with fixed
                    // arguments, then combined into one CombinedFlow that is passed to
                    // awaitEachGesture.
                    val combinedFlow = CombinedFlow(holder, averager, transformer, secondValueMapper, selector, null)
                    var outcome: Any? = ForEachGestureKt.awaitEachGesture(scope, combinedFlow, this)
                    // Any outcome other than suspension is reduced to Unit, so only a suspension
                    // is propagated to the caller.
                    if (outcome !== suspended) outcome = Unit
                    if (outcome !== suspended) outcome = Unit
                    val result = if (outcome !== suspended) Unit else outcome
                    if (result === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
