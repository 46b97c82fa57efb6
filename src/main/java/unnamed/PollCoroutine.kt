/*
 * Refreshes the task and sends any pending request's anchor and download id to the client if both
 * exist, then marks it done.
 */
package unnamed

suspend fun PollCoroutine(owner: PollingTask) {
    owner.refresh()
    val entry = owner.pendingRequest()
    if (entry != null) {
        val anchor = entry.anchor as String
        val downloadId = (entry.downloadId as DownloadId).value
        val client = owner.client
        if (client != null) {
            (client as PollClientImpl).send(anchor, downloadId)
        }
    }
    owner.done = true
}
