package unnamed

/**
 * refresh always runs first, and done is set even when nothing is pending or client is null.
 */
suspend fun PollCoroutine(owner: PollingTask) {
    owner.refresh()
    val entry = owner.pendingRequest()
    if (entry != null) {
        val anchor = entry.f as String
        val downloadId = (entry.g as mz2).a
        val client = owner.client
        if (client != null) {
            (client as PollClientImpl).send(anchor, downloadId)
        }
    }
    owner.done = true
}
