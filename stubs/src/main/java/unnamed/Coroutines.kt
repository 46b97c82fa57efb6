// Joins the obfuscated coroutine names to kotlin-stdlib and kotlinx.coroutines; own suspend-lambda base; ay0.C is Compose AlertDialog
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

typealias kz = Continuation<Any?>
typealias lz = kz
typealias CoroutineContinuation = kz
typealias fk1 = Flow<Any?>
typealias vy0 = Job
typealias u03 = TimeoutCancellationException
typealias c10 = CoroutineStart
typealias m00 = CoroutineContext
typealias y00 = CoroutineScope
typealias PairCallback = (Any?, Any?) -> Any?
typealias SimpleCallback = () -> Any?
typealias ResultChecks = p20
typealias CoroutineMarker = a10
typealias UnitValue = UnitResult
typealias SuspendLambdaBase = CoroutineLambda

object a10 { @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }

fun vy0.e(cause: CancellationException?) = cancel(cause)
fun vy0.E(k: kz): Any? = Bridge.join(this, k)
fun fk1.b(collector: Any?, k: kz): Any? = Bridge.collect(this, collector as FlowCollector<*>, k)

/** FlowCollector with emit named m; the explicit-continuation form is the member. */
interface lh0 : FlowCollector<Any?> {
    fun m(value: Any?, continuation: kz): Any?
    override suspend fun emit(value: Any?) { suspendCoroutineUninterceptedOrReturn<Any?> { m(value, it) } }
}
suspend fun lh0.m(value: Any?) { emit(value) }

abstract class CoroutineLambda(private val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?>
    abstract fun invokeSuspend(result: Any?): Any?
    override val context: CoroutineContext get() = completion!!.context
    override fun resumeWith(result: Result<Any?>) {
        val d = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (d != null && d.isDispatchNeeded(context)) d.dispatch(context, Runnable { step(result) }) else step(result)
    }
    private fun step(result: Result<Any?>) {
        val out = runCatching { invokeSuspend(result.exceptionOrNull()?.let(p20::f) ?: result.getOrNull()) }
        if (out.getOrNull() !== COROUTINE_SUSPENDED) completion!!.resumeWith(out)
    }
}

abstract class vt2(arity: Int, completion: Continuation<Any?>?) : CoroutineLambda(arity, completion) {
    open fun o(completion: kz, value: Any?): kz = throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    abstract fun r(result: Any?): Any?
    final override fun create(completion: Continuation<Any?>, value: Any?) = o(completion, value)
    final override fun invokeSuspend(result: Any?) = r(result)
}

/** Launch, equality, lateinit failure and withContext helpers. */
object ay0 {
    @JvmStatic fun o0(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        @Suppress("UNCHECKED_CAST") scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
    @JvmStatic fun P(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun y0(name: String): Unit = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    @Suppress("UNCHECKED_CAST")
    suspend fun E0(context: CoroutineContext, block: Any): Any? = withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** Compose AlertDialog, in the host's overlay: icon, title, text, then the dismiss and confirm buttons. */
    @JvmStatic fun C(onDismiss: xk0, confirm: ml0, modifier: hi1?, dismiss: ml0?, icon: ml0?, title: ml0?, text: ml0?, shape: Any?,
                     container: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, c: em0, changed: Int, mask: Int) {
        val dialog = c.pushOverlay(Ui.column(c))
        dialog.tag = "dialog"
        dialog.setBackgroundColor(android.graphics.Color.WHITE)
        dialog.setPadding(c.px(16f), c.px(16f), c.px(16f), c.px(16f))
        for (part in listOf(icon, title, text)) part?.g(c, 0)
        c.push(Ui.row(c), null)
        dismiss?.g(c, 0)
        confirm.g(c, 0)
        c.pop()
        c.pop()
    }
}

/** R8-outlined throws (n) and the pre-API-27 scroll factor (z). */
object c {
    @JvmStatic fun n(message: String): Unit = throw IllegalStateException(message)
    @JvmStatic fun z(dp: Float): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density
}

/** ChildCancelledException of transformLatest. */
class g4 : CancellationException("Child of the scoped flow was cancelled")

/** withTimeout with an explicit continuation (i) and withTimeoutOrNull (o). */
class w03(@JvmField val time: Long, @JvmField val cont: kz)
object wr2 {
    @JvmStatic fun i(t: w03, block: Any): Any? = Bridge.withTimeout(t.time, block, t.cont)
    @Suppress("UNCHECKED_CAST")
    suspend fun o(ms: Long, block: Any): Any? = withTimeoutOrNull(ms, block as suspend CoroutineScope.() -> Any?)
}

/** Scopes the app's own code casts to; AppScope is the scope class the app builds. */
interface jz : CoroutineScope
interface TaskScope : CoroutineScope
class AppScope(override val coroutineContext: CoroutineContext) : jz, TaskScope

class i52 { @JvmField var f: Boolean = false }
class j52 { @JvmField var f: Float = 0f }
class l52 { @JvmField var f: Any? = null }
class m52 { @JvmField var f: Any? = null }
