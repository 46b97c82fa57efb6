// Joins to kotlin-stdlib and kotlinx.coroutines: own suspend-lambda base, explicit-continuation calls, Builders; R8-merged Compose parts: MouseWheelScrolling, AlertDialog
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

fun Job.join(continuation: Continuation<Any?>): Any? = Bridge.join(this, continuation)
fun TimeoutCancellationException(message: String, coroutine: Job?): TimeoutCancellationException = Bridge.timeoutCancellation(message, coroutine)
fun Flow<Any?>.collect(collector: Any?, continuation: Continuation<Any?>): Any? = Bridge.collect(this, collector as FlowCollector<*>, continuation)

/** FlowCollector whose emit takes an explicit continuation (emitWith), as hand-written state machines call it. */
interface ContinuationCollector : FlowCollector<Any?> {
    fun emitWith(value: Any?, continuation: Continuation<Any?>): Any?
    override suspend fun emit(value: Any?) { suspendCoroutineUninterceptedOrReturn<Any?> { emitWith(value, it) } }
}

abstract class CoroutineLambda(arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    abstract fun invokeSuspend(result: Any?): Any?
    override val context: CoroutineContext get() = completion!!.context
    /**
     * Unlike the standard library's suspend-lambda base, which runs invokeSuspend in place and
     * leaves dispatch to the intercepted continuation, this one dispatches through the context's
     * dispatcher itself when isDispatchNeeded says so.
     */
    override fun resumeWith(result: Result<Any?>) {
        val d = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (d != null && d.isDispatchNeeded(context)) d.dispatch(context, Runnable { step(result) }) else step(result)
    }
    private fun step(result: Result<Any?>) {
        val out = runCatching { invokeSuspend(result.exceptionOrNull()?.let(ResultChecks::createFailure) ?: result.getOrNull()) }
        if (out.getOrNull() !== COROUTINE_SUSPENDED) completion!!.resumeWith(out)
    }
}

/** kotlinx launch, withContext, withTimeout (explicit continuation), withTimeoutOrNull, ensureActive, and kotlin's sequence iterator {}. */
object Builders {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        @Suppress("UNCHECKED_CAST") scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Any): Any? = kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
    @JvmStatic fun withTimeout(t: TimeoutCoroutine, block: Any): Any? = Bridge.withTimeout(t.time, block, t.cont)
    @Suppress("UNCHECKED_CAST")
    suspend fun withTimeoutOrNull(ms: Long, block: Any): Any? = kotlinx.coroutines.withTimeoutOrNull(ms, block as suspend CoroutineScope.() -> Any?)
    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun iterator(block: Any) = kotlin.sequences.iterator(block as suspend SequenceScope<Any?>.() -> Unit)
}

/** Compose mouse-wheel scrolling: the too-small-delta test. */
object MouseWheelScrolling {
    @JvmStatic fun isLowScrollingDelta(delta: Float) = delta.isNaN() || Math.abs(delta) < 0.5f
}

class ChildCancelledException : CancellationException("Child of the scoped flow was cancelled")

class TimeoutCoroutine(@JvmField val time: Long, @JvmField val cont: Continuation<Any?>)

/** The scope class the app builds. */
class AppScope(override val coroutineContext: CoroutineContext) : CoroutineScope

object AlertDialogKt {
    /** Compose AlertDialog, in the host's overlay: icon, title, text, then the dismiss and confirm buttons. */
    @JvmStatic fun AlertDialog(onDismiss: () -> Any?, confirm: (Any?, Any?) -> Any?, modifier: Modifier?, dismiss: ((Any?, Any?) -> Any?)?, icon: ((Any?, Any?) -> Any?)?, title: ((Any?, Any?) -> Any?)?, text: ((Any?, Any?) -> Any?)?, shape: Any?,
                     container: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, c: Composer, changed: Int, mask: Int) {
        // Shape, colors and properties are ignored, and the dialog is a view in the host's overlay
        // rather than a separate window as in Compose's AlertDialog; nothing here calls onDismiss,
        // which Compose calls on back press or an outside tap.
        val dialog = c.pushOverlay(Ui.column(c))
        dialog.tag = "dialog"
        dialog.setBackgroundColor(android.graphics.Color.WHITE)
        dialog.setPadding(c.px(16f), c.px(16f), c.px(16f), c.px(16f))
        for (part in listOf(icon, title, text)) part?.invoke(c, 0)
        c.push(Ui.row(c), null)
        dismiss?.invoke(c, 0)
        confirm.invoke(c, 0)
        c.pop()
        c.pop()
    }
}
