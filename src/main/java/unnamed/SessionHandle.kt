package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

typealias TvSession = SessionHandle
typealias TvClient = SessionHandle

/** One connected TV: the SSAP client, the session's scope, the device id and the host. */
class SessionHandle(
    @JvmField val socket: SsapClient,
    private val connection: SsapClient.Connection,
    val scope: CoroutineScope,
    val deviceId: String,
    val host: String,
) {
    val ssap: SsapClient get() = socket
    val session: SsapClient get() = socket
    val id: String get() = deviceId

    fun close() {
        scope.cancel()
        connection.close()
    }
}
