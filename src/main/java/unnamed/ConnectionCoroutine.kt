/*
 * Runs one flow collection as a two-argument suspend lambda over a CoroutineScope and a
 * continuation. invoke never runs the receiving object itself. It asks create for a copy with the
 * same kind, flow and target bound to the given completion, then drives that copy's invokeSuspend
 * once. On the first pass invokeSuspend sets started and calls flow.collect with itself as the
 * continuation, and returns COROUTINE_SUSPENDED if collect does. A later pass with started set
 * only rethrows a failed result and returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Three collector bodies chosen by kind. Kind 0 wraps target in
 * ForwardingCollector before collecting flow; kinds 1 and 2 pass target to collect directly.
 */
class ConnectionCoroutine : CoroutineLambda, (Any?, Any?) -> Any? {
    /**
     * False until collect has been called on this instance; true on entry marks the pass as a
     * resume after collect.
     */
    @JvmField var started: Boolean = false
    /**
     * Read as an Int in every when: 0 and 1 have their own branches, and every other value, 2
     * included, takes the last one.
     */
    @JvmField val kind: Byte
    @JvmField val flow: Flow<Any?>
    @JvmField val target: FlowTarget

    /**
     * Builds kind 0 with target before flow; create repeats this order for kind 0 copies.
     */
    constructor(target: FlowTarget, flow: Flow<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        this.target = target
        this.flow = flow
    }

    /**
     * The casts throw ClassCastException unless receiver is a CoroutineScope and continuation is a
     * Continuation.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = Unit
        val scope = receiver as CoroutineScope
        val completion = continuation as Continuation<Any?>
        return when (kind.toInt()) {
            // Each call builds a fresh instance through create and runs it once with unit, so
            // started always begins false.
            0 -> (create(completion, scope) as ConnectionCoroutine).invokeSuspend(unit)
            1 -> (create(completion, scope) as ConnectionCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as ConnectionCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * The receiving instance's started is never changed here, so the same object can be invoked
     * again and each call gets a copy with its own state.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (kind.toInt()) {
            0 -> ConnectionCoroutine(target, flow, completion)
            1 -> ConnectionCoroutine(flow, target, completion, 1.toByte())
            else -> ConnectionCoroutine(flow, target, completion, 2.toByte())
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = ForwardingCollector(target)
                    // Set before collect so that a resumption takes the started branch and only
                    // checks the result.
                    this.started = true
                    // this is passed to collect as its continuation, so collect resumes this same
                    // object when it finishes after suspending.
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.started = true
                    if (flow.collect(target, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.started = true
                    if (flow.collect(target, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }

    /**
     * Builds kinds 1 and 2 with flow before target; create passes the kind explicitly.
     */
    constructor(flow: Flow<Any?>, target: FlowTarget, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.flow = flow
        this.target = target
    }
}
