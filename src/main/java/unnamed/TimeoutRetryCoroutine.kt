/*
 * Runs one suspending step as a two-argument lambda over a CoroutineScope. invoke copies this
 * instance through create and drives the copy's invokeSuspend once, so the receiving object keeps
 * started false. The copy sets started just before its call and returns COROUTINE_SUSPENDED when
 * the call suspends. A later pass with started true only checks the result and returns Unit. Kind
 * 0 takes its scope from create through holder, while kind 1 keeps the AnimData it was built with.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Two bodies chosen by kind. Kind 0 (DraggableNode constructor) passes the scope and
 * Offset(position) to owner.onDragStarted. Kind 1 (AnimData constructor) runs Animatable.animateTo on holder's runner with
 * IntSize(position) and owner.animationSpec.
 */
class TimeoutRetryCoroutine : CoroutineLambda, (Any?, Any?) -> Any? {
    /**
     * False until the step's call has been made; true on entry marks the pass as a resume after
     * that call.
     */
    @JvmField var started: Boolean = false
    @JvmField val kind: Byte
    @JvmField val owner: ModifierNode
    /**
     * Raw Long passed unchanged to Offset for kind 0 and to IntSize for kind 1.
     */
    @JvmField val position: Long
    /**
     * Kind 1: the AnimData from the constructor. Kind 0: null on an instance built directly, and
     * set by create to the scope.
     */
    @JvmField var holder: Any? = null

    constructor(holder: AnimData, position: Long, owner: SizeAnimationModifierNode, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        this.holder = holder
        this.position = position
        this.owner = owner
    }

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val unit = Unit
        val scope = receiver as CoroutineScope
        val completion = continuation as Continuation<Any?>
        return when (kind.toInt()) {
            0 -> (create(completion, scope) as TimeoutRetryCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as TimeoutRetryCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Kind 0 copies owner and position and puts value, the scope from invoke, in holder. Kind 1
     * copies holder, position and owner.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> {
                val coroutine = TimeoutRetryCoroutine(owner as DraggableNode, position, completion)
                // For kind 0, holder is the scope passed to create; invokeSuspend later reads it as
                // a CoroutineScope.
                coroutine.holder = value
                return coroutine
            }
            else -> return TimeoutRetryCoroutine(holder as AnimData, position, owner as SizeAnimationModifierNode, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = holder as CoroutineScope
                    val handler = (owner as DraggableNode).onDragStarted
                    val point = Offset(position)
                    this.started = true
                    // The handler gets this as its continuation. A suspended result is returned as
                    // is, and any other result ends the pass with Unit.
                    if (handler.invoke(scope, point, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val node = owner as SizeAnimationModifierNode
                val source = holder as AnimData
                val finished: Any?
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    finished = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val runner = source.anim
                    val targetValue = IntSize(position)
                    val spec = node.animationSpec
                    this.started = true
                    // this is the continuation for animateTo. A suspended result is returned at
                    // once; otherwise finished holds the result, which is cast to AnimationResult
                    // below.
                    finished = Animatable.animateTo(runner, targetValue, spec, null, this, 12)
                    if (finished === suspended) {
                        return suspended
                    }
                }
                val endReason = (finished as AnimationResult).endReason
                return outcome
            }
        }
    }

    /**
     * Kind 0 constructor; holder stays null here and is set by create on the copies it makes.
     */
    constructor(owner: DraggableNode, position: Long, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        this.owner = owner
        this.position = position
    }
}
