// Member shapes for orphan fragments with no TV meaning: PollCoroutine (PollingTask, PollClientImpl, mz2) and ActionCoroutine (ActionHost)
package unnamed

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
