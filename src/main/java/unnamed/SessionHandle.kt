package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** One connected TV: the SSAP client, the session's scope, the device id and the host. */
class SessionHandle(
    @JvmField val ssap: SsapClient,
    private val connection: SsapClient.Connection,
    val scope: CoroutineScope,
    val deviceId: String,
    val host: String,
) {
    fun close() {
        scope.cancel()
        connection.close()
    }
}
