// Member shapes for orphan fragments with no TV meaning: PollCoroutine (PollingTask, PollClientImpl, DownloadId) ActionCoroutine (ActionHost) and ContextLaunchCoroutine (LaunchSource, LaunchBlock, LaunchModel, LaunchRepository, LaunchUpdates, LaunchEvents)
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** A poll: refresh, then hand the pending request (its anchor and DownloadId) to the client. */
open class PollingTask {
    @JvmField var client: Any? = null
    @JvmField var done = false
    @JvmField var pending: PollRequest? = null
    @JvmField var refreshes = 0
    fun refresh() { refreshes++ }
    fun pendingRequest() = pending
}

class PollRequest(@JvmField val anchor: Any?, @JvmField val downloadId: Any?)
class DownloadId(@JvmField val value: Long)

class PollClientImpl {
    @JvmField val sent = ArrayList<Pair<String, Long>>()
    fun send(anchor: String, id: Long) { sent += anchor to id }
}

interface ActionHost {
    fun performPrimaryAction()
    fun performSecondaryAction()
}

/** A launch source: the seed value, and the context the work runs in. */
class LaunchSource(@JvmField val seed: Any?, @JvmField val context: kotlin.coroutines.CoroutineContext)
class LaunchModel
class LaunchRepository
class LaunchUpdates
class LaunchEvents

/** The launched work; its body is unknown, so it only hands the seeded value to the state cell. */
class LaunchBlock(model: LaunchModel, source: LaunchSource, private val ref: Ref.ObjectRef<Any?>, private val cell: StateFlowImpl, context: android.content.Context, repository: LaunchRepository,
          updates: LaunchUpdates, events: LaunchEvents, scope: CoroutineScope, completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        cell.value = ref.element
        return Unit
    }
}
