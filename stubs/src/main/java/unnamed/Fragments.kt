// Member shapes for orphan fragments with no TV meaning: PollCoroutine (PollingTask, PollClientImpl, mz2) ActionCoroutine (ActionHost) and ContextLaunchCoroutine (a52, dj2, me, n62, z03, y03)
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** A poll: refresh, then hand the pending request (f anchor, g its mz2 id) to the client. */
open class PollingTask {
    @JvmField var client: Any? = null
    @JvmField var done = false
    @JvmField var pending: PollRequest? = null
    @JvmField var refreshes = 0
    fun refresh() { refreshes++ }
    fun pendingRequest() = pending
}

class PollRequest(@JvmField val f: Any?, @JvmField val g: Any?)
class mz2(@JvmField val a: Long)

class PollClientImpl {
    @JvmField val sent = ArrayList<Pair<String, Long>>()
    fun send(anchor: String, id: Long) { sent += anchor to id }
}

interface ActionHost {
    fun performPrimaryAction()
    fun performSecondaryAction()
}

/** A launch source: a the seed value, v the context the work runs in. */
class a52(@JvmField val a: Any?, @JvmField val v: kotlin.coroutines.CoroutineContext)
class me
class n62
class z03
class y03

/** The launched work; its body is unknown, so it only hands the seeded value to the state cell. */
class dj2(model: me, source: a52, private val ref: Ref.ObjectRef<Any?>, private val cell: StateFlowImpl, context: android.content.Context, repository: n62,
          updates: z03, events: y03, scope: CoroutineScope, completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        cell.value = ref.element
        return Unit
    }
}
