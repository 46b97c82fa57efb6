/*
 * One-argument suspend lambda holding only a started flag. A pass made with started already true
 * rethrows a failed result or returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

class SuspendingStubCoroutine(arity: Int, completion: Continuation<Any?>?) : CoroutineLambda(arity, completion), (Any?) -> Any? {
    @JvmField var started: Boolean = false

    /**
     * The new instance's first invokeSuspend always throws NullPointerException, so this call never
     * reaches its return.
     */
    override fun invoke(value: Any?): Any? {
        val completion = value as Continuation<Any?>
        val coroutine = SuspendingStubCoroutine(1, completion)
        val unit = Unit
        coroutine.invokeSuspend(unit)
        return unit
    }

    /**
     * A failed result is rethrown before started is set, so a failed first pass leaves started
     * false.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (!started) {
            ResultChecks.throwOnFailure(result)
            this.started = true
            throw NullPointerException()
        }
        if (started) {
            ResultChecks.throwOnFailure(result)
            return Unit
        }
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
