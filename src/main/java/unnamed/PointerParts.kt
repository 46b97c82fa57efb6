package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** The pointer socket PointerInputManager publishes, with the session it belongs to. */
class ActiveSocket {
    var client: SessionHandle? = null
    var socket: PointerSocket? = null
}

/** Pointer movement accumulated for the current socket. */
class PointerDelta {
    var x = 0.0
    var y = 0.0
}

class PointerTracker(controller: AppState, options: PointerOptions) {
    var active = false
    var target: Any? = null
}

class PointerOptions

class ControllerTask(controller: AppState, kind: Byte)

/** Merged suspend lambdas: 2 runs the pointer session, 3 opens the pointer websocket, 4 learns the MACs, 23 emits downstream. */
class PointerTask(private val a: Any?, private val b: Any?, completion: Any?, private val kind: Byte) : suspend (Any?) -> Any? {
    constructor(a: Any?, completion: Any?, kind: Byte) : this(a, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p: Any?): Any? = when (kind.toInt()) {
        2 -> suspendCoroutineUninterceptedOrReturn<Any?> { (a as PointerInputManager).runPointerSession(b as SessionHandle, it) }
        4 -> suspendCoroutineUninterceptedOrReturn<Any?> { (a as PointerInputManager).fetchMacAddresses(b as SessionHandle, it) }
        3 -> openPointerSocket(a as SessionHandle, b as String)
        else -> (a as FlowCollector<Any?>).emit(p)
    }

    // Resumes once the websocket is open; its done signal completes when it closes or fails.
    private suspend fun openPointerSocket(client: SessionHandle, path: String): PointerSocket = suspendCancellableCoroutine { k ->
        val done = DoneSignal()
        val ws = client.httpClient.client.newWebSocket(Request.Builder().url(path).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                k.resume(PointerSocket(SocketHandle(webSocket), done))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                done.complete(null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = done.complete(null)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                done.complete(null)
                if (k.isActive) k.resumeWithException(t)
            }
        })
        k.invokeOnCancellation { ws.cancel() }
    }
}
