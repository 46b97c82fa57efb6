package unnamed

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** A request payload; NO_PARAMS is the empty object. */
class RequestParams(@JvmField val payload: ReadOnlyStringMap)

class SsapException(message: String) : Exception(message)

/** The value of SsapClient.connectionState while a registered websocket is open. */
class ConnectedState

/** The TV's SSAP endpoint: JSON frames over one websocket at a time, replies matched by id. */
class SsapClient(private val app: AppState) {
    /** The app's one HTTP client (websockets need no read timeout). */
    val http: OkHttpClient = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    private val ids = AtomicInteger()
    private val replies = ConcurrentHashMap<String, Channel<ReadOnlyStringMap>>()
    @Volatile private var current: Connection? = null

    @JvmField val connectionState = StateFlowImpl(null)
    @JvmField val queue = TaskQueue(app.scope)

    /** One open websocket; closed completes when it closes or fails. */
    inner class Connection(host: String, port: Int) : WebSocketListener() {
        val closed = CompletableDeferred<Unit>()
        var clientKey: String? = null
        val socket: WebSocket = http.newWebSocket(Request.Builder().url("ws://$host:$port/").build(), this)

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JsonReader(text).value() as? ReadOnlyStringMap ?: return
            replies[JsonFields.string(frame, "id")]?.trySend(frame)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            end()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = end()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = end()

        private fun end() {
            if (current === this) {
                current = null
                connectionState.updateState(null, null)
                for (channel in replies.values) channel.close(IOException("websocket closed"))
            }
            closed.complete(Unit)
        }

        fun close() {
            socket.close(1000, null)
            end()
        }
    }

    /** Opens a websocket and registers; returns the connection once the TV has accepted the client key. */
    suspend fun connect(host: String, port: Int, clientKey: String?, onPrompt: () -> Unit): Connection {
        current?.close()
        val connection = Connection(host, port)
        current = connection
        val id = "reg_" + ids.incrementAndGet()
        val channel = Channel<ReadOnlyStringMap>(Channel.UNLIMITED)
        replies[id] = channel
        try {
            val payload = mutableMapOf("forcePairing" to false, "pairingType" to "PROMPT",
                "manifest" to mapOf("manifestVersion" to 1, "permissions" to PERMISSIONS))
            if (clientKey != null) payload["client-key"] = clientKey
            if (!connection.socket.send(frame("register", id, null, jsonOf(payload) as ReadOnlyStringMap))) throw IOException("websocket closed")
            while (true) {
                val reply = channel.receive()
                when (JsonFields.string(reply, "type")) {
                    "registered" -> {
                        connection.clientKey = JsonFields.string(JsonFields.jsonObject(reply, "payload") ?: break, "client-key")
                        connectionState.updateState(null, ConnectedState())
                        return connection
                    }
                    "error" -> break
                    else -> if (JsonFields.string(JsonFields.jsonObject(reply, "payload") ?: continue, "pairingType") == "PROMPT") onPrompt()
                }
            }
            connection.close()
            throw SsapException("register: access denied")
        } catch (e: Throwable) {
            connection.close()
            throw e
        } finally {
            replies.remove(id)
        }
    }

    /** Sends one frame without waiting for a reply. */
    fun send(type: String, uri: String?, payload: ReadOnlyStringMap?): Boolean =
        current?.socket?.send(frame(type, "req_" + ids.incrementAndGet(), uri, payload)) ?: false

    /** Fire and forget; a null params sends no payload. */
    fun request(params: RequestParams?, uri: String) {
        send("request", uri, params?.payload)
    }

    suspend fun request(uri: String, payload: ReadOnlyStringMap?): ReadOnlyStringMap {
        val id = "req_" + ids.incrementAndGet()
        val channel = Channel<ReadOnlyStringMap>(1)
        replies[id] = channel
        try {
            val socket = current?.socket ?: throw IOException("not connected")
            if (!socket.send(frame("request", id, uri, payload))) throw IOException("websocket closed")
            return check(uri, withTimeout(app.config.requestTimeoutMs) { channel.receive() })
        } finally {
            replies.remove(id)
        }
    }

    fun request(uri: String, payload: Any?, cont: Continuation<Any?>): Any? =
        (suspend { request(uri, payload as ReadOnlyStringMap?) }).startCoroutineUninterceptedOrReturn(cont)

    /** Each reply to the subscription; cancelling the collection unsubscribes. */
    fun subscribe(uri: String, payload: ReadOnlyStringMap?): Flow<ReadOnlyStringMap> = flow {
        val id = "sub_" + ids.incrementAndGet()
        val channel = Channel<ReadOnlyStringMap>(Channel.UNLIMITED)
        replies[id] = channel
        try {
            val socket = current?.socket ?: throw IOException("not connected")
            if (!socket.send(frame("subscribe", id, uri, payload))) throw IOException("websocket closed")
            while (true) emit(check(uri, channel.receive()))
        } finally {
            replies.remove(id)
            current?.socket?.send(frame("unsubscribe", id, null, null))
        }
    }

    private fun check(uri: String, reply: ReadOnlyStringMap): ReadOnlyStringMap {
        val payload = JsonFields.jsonObject(reply, "payload")
        if (JsonFields.string(reply, "type") == "error") throw SsapException(uri + ": " + JsonFields.string(reply, "error"))
        if (payload != null && JsonFields.string(payload, "returnValue") == "false") throw SsapException(uri + ": " + JsonFields.string(payload, "errorText"))
        return payload ?: NO_PARAMS.payload
    }

    private fun frame(type: String, id: String, uri: String?, payload: ReadOnlyStringMap?): String =
        jsonOf(listOfNotNull("type" to type, "id" to id, uri?.let { "uri" to it }, payload?.let { "payload" to it }).toMap()).toString()

    companion object {
        @JvmField val NO_PARAMS = RequestParams(jsonOf(emptyMap<String, Any>()) as ReadOnlyStringMap)
        private val PERMISSIONS = listOf(
            "CONTROL_POWER", "CONTROL_INPUT_TV", "CONTROL_AUDIO", "READ_INSTALLED_APPS", "READ_RUNNING_APPS",
            "READ_INPUT_DEVICE_LIST", "CONTROL_MOUSE_AND_KEYBOARD", "CONTROL_INPUT_TEXT", "CONTROL_INPUT_MEDIA_PLAYBACK",
            "READ_NETWORK_STATE", "READ_TV_CURRENT_CHANNEL",
        )
    }
}

/** Runs posted suspend tasks one after another. */
class TaskQueue(scope: CoroutineScope) {
    private val tasks = Channel<Any>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (task in tasks) {
                @Suppress("UNCHECKED_CAST")
                try { (task as suspend CoroutineScope.() -> Unit)(this) } catch (e: Exception) { if (e is kotlinx.coroutines.CancellationException) throw e }
            }
        }
    }

    fun post(task: Any) {
        tasks.trySend(task)
    }
}
