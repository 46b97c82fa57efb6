/*
 * Holds one emit body per kind for a suspending collector. emitWith switches on kind and reads the
 * untyped fields target, state and action through casts that differ per kind. Kinds 0, 2 and 3
 * keep their progress in their own frame objects: the label tells emitWith where to continue, and
 * the frame's fields carry the pending value or downstream across a suspension. Kind 1 never
 * suspends, and kind 4 passes the caller's continuation on to
 * FlowsAndLocals.withContextUndispatched. A call returns Unit when done, COROUTINE_SUSPENDED while
 * waiting, or null after Failures.illegalState for an unknown label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Five collector bodies chosen by kind. The two-argument constructor builds kind 4.
 */
class GuardedFlowAction : ContinuationCollector {
    // Selects which collector body emitWith() runs
    @JvmField val kind: Byte
    /**
     * Per kind, target, state and action hold: kind 0, the job Ref, the launch scope and the block
     * function; kind 1, a MutableState, a StatePair and a State holding a function; kind 2, a
     * BooleanRef, the downstream and the predicate; kind 3, the downstream, a ReadableSource and
     * ReadOptions; kind 4, the context, its thread context elements and a PointerTask.
     */
    @JvmField val target: Any?
    @JvmField val state: Any?
    @JvmField val action: Any?

    constructor(downstream: ContinuationCollector, context: CoroutineContext) {
        // The thread context elements are computed once here and the downstream is wrapped once,
        // so every kind 4 emit reuses both.
        kind = 4
        target = context
        state = ThreadContexts.threadContextElements(context)
        action = PointerTask(downstream, null, 23.toByte())
    }

    override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? {
        var current = value
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                // Kind 0 hands the previous job ChildCancelledException() and waits on join before
                // launching the next, so the previous job settles before a new one starts for the
                // latest value.
                val jobRef = target as Ref.ObjectRef<Any?>
                val cont: TransformLatestFrame
                // A TransformLatestFrame whose label carries the Int.MIN_VALUE bit is reused with
                // that bit cleared; any other continuation is wrapped in a new frame.
                if (continuation is TransformLatestFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.label = cont.label - Int.MIN_VALUE
                } else {
                    cont = TransformLatestFrame(this, continuation)
                }
                val result = cont.result
                val label = cont.label
                // Label 1 means join suspended. The value saved in the frame is restored so that
                // the launch below uses the value that arrived before the wait.
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    current = cont.value
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val previous = jobRef.element as Job?
                    if (previous != null) {
                        previous.cancel(ChildCancelledException())
                        // Saved in the frame so that, after join resumes it, the launch below
                        // still has this value.
                        cont.value = value
                        cont.label = 1
                        if (previous.join(cont) === suspended) {
                            return suspended
                        }
                    }
                }
                val scope = state as CoroutineScope
                val block = TransformLatestBlock(action as (Any?, Any?) -> Any?, current, scope, null, 1.toByte())
                // The new job replaces the old one in jobRef, so the next value's call cancels and
                // joins this one.
                jobRef.element = Builders.launch(scope, null, CoroutineStart.UNDISPATCHED, block, 1)
                return unit
            }
            1 -> {
                // Kind 1: false sets false without evaluating anything. True sets the result of
                // the stored function applied to source.firstValue() and source.second's value.
                val booleanValue = value as Boolean
                // The StatePair supplies both arguments of the stored function: firstValue() and
                // the value of its second State.
                val source = state as StatePair
                (target as MutableState)
                        .setValue(if (booleanValue)
                            ((action as State).getValue() as (Any?, Any?) -> Any?).invoke(source.firstValue(), source.second.getValue()) as Boolean else false)
                return unit
            }
            2 -> {
                val downstream = state as ContinuationCollector
                // Kind 2 drops values while the predicate returns true. The first false sets
                // matched.element and emits that value, and from then on every value passes
                // straight through.
                val matched = target as Ref.BooleanRef
                val cont: DropWhileFrame
                // Same frame reuse rule as kind 0, here with DropWhileFrame.
                if (continuation is DropWhileFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.label = cont.label - Int.MIN_VALUE
                } else {
                    cont = DropWhileFrame(this, continuation)
                }
                var result = cont.result
                val label = cont.label
                // Labels 1 and 3 follow a downstream emit and only check its result. Label 2
                // follows a suspended predicate call, and its Boolean arrives as result.
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    current = cont.value
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (matched.element) {
                        // cont.value is cleared so the value is not held across the downstream
                        // suspension.
                        cont.value = null
                        cont.label = 1
                        if (downstream.emitWith(value, cont) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val predicate = action as (Any?, Any?) -> Any?
                    cont.value = value
                    cont.label = 2
                    // The predicate may suspend. Its Boolean then comes back as result on the
                    // label 2 pass, with the value restored from the frame.
                    result = predicate.invoke(value, cont)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Example with the predicate x > 3 and values 5, 2, 8: 5 is dropped, 2 sets
                // matched and is emitted, and 8 takes the passthrough branch without calling the
                // predicate.
                if (!(result as Boolean)) {
                    matched.element = true
                    cont.value = null
                    cont.label = 3
                    if (downstream.emitWith(current, cont) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val cont: ReadEmitFrame
                // Same frame reuse rule, here with ReadEmitFrame.
                if (continuation is ReadEmitFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.label = cont.label - Int.MIN_VALUE
                } else {
                    cont = ReadEmitFrame(this, continuation)
                }
                var result = cont.result
                val label = cont.label
                val downstream: ContinuationCollector
                // Label 1 means SourceReads.read suspended, and the downstream is taken back from
                // the frame. Label 2 means the downstream emit suspended.
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    downstream = cont.downstream
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    downstream = target as ContinuationCollector
                    // Kind 3 only checks that the value is a Set. What is emitted is SourceReads.read's
                    // result for source and options.
                    value as Set<*>
                    val source = state as ReadableSource
                    val options = action as ReadOptions
                    cont.downstream = downstream
                    cont.label = 1
                    // The read is called with true and the stored options, and whatever it returns
                    // becomes the emitted item in place of the incoming Set.
                    result = SourceReads.read(source, true, options, cont)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Cleared before emitting so the frame does not keep the downstream while that
                // emit is suspended.
                cont.downstream = null
                cont.label = 2
                if (downstream.emitWith(result, cont) === suspended) {
                    return suspended
                }
                return unit
            }
            else -> {
                // Kind 4 delegates to FlowsAndLocals.withContextUndispatched. Any result that is not a suspension is reported as
                // unit.
                val emitted = FlowsAndLocals.withContextUndispatched(target as CoroutineContext, value, state, action as PointerTask, continuation)
                // A suspension marker is handed back unchanged so the caller suspends; any other
                // result, null included, becomes Unit.
                return if (emitted === suspended) emitted else unit
            }
        }
    }

    /**
     * The caller must pass objects that match the casts emitWith makes for the given kind, or
     * emitWith throws ClassCastException.
     */
    constructor(target: Any?, state: Any?, action: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
        this.state = state
        this.action = action
    }
}
