package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.WebSocket

/** The remote the screens use: SSAP client, connection core, controller, pointer keys, toggle and navigation events. */
class RemoteController(
    @JvmField val ssap: SsapClient,
    @JvmField val connection: AppState,
    @JvmField val controller: ConnectionController,
    @JvmField val pointer: ButtonSender,
) {
    @JvmField val toggle = Toggle()
    @JvmField val navigation = Navigation()

    /** The started launch-point feature (icons) and a never-started one holding the ButtonSender (seek). */
    lateinit var launchSource: WebOsLaunchSource
    lateinit var seekSource: WebOsLaunchSource

    suspend fun loadIcon(url: String): ByteArray? = launchSource.fetchIcon(url)

    /** Sends a key by its button name over the pointer socket. */
    fun pressButton(key: RemoteKey) {
        pointer.send(ButtonSender.KEY_TYPE, key.wire)
    }

    fun run(request: PlaybackRequest) {
        perform(request)
    }

    fun perform(action: Action) {
        action.execute()
    }

    fun register(action: Action) {
        perform(action)
    }
}

/** The remote's on/off setting: a still 200 ms hold on the touchpad starts the air mouse, not only a long press. */
class Toggle {
    @JvmField val on = StateFlowImpl(false)

    fun setOn(value: Boolean) {
        on.updateState(null, value)
    }
}

/** Navigation events for the screens (kind 1: apps, kind 2: inputs). */
class Navigation {
    @JvmField val events = EventBus()
}

class EventBus {
    val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    fun emit(event: Any?) {
        flow.tryEmit(event)
    }
}

/** Sends pointer-socket buttons, moves and scrolls through the session's current pointer socket. */
class ButtonSender(private val input: PointerInputManager) {
    fun socket(): PointerSocket? = input.currentSocket()

    /** Adds to the socket's move (primary) or scroll (secondary) delta and sends its whole pixels; the remainder stays. */
    fun move(dx: Double, dy: Double, scroll: Boolean) {
        val socket = socket() ?: return
        val delta = (if (scroll) input.secondaryState else input.primaryState) as PointerDelta
        delta.x += dx
        delta.y += dy
        val x = delta.x.toInt()
        val y = delta.y.toInt()
        if (x == 0 && y == 0) return
        delta.x -= x
        delta.y -= y
        socket.send(if (scroll) "type:scroll\ndx:$x\ndy:$y\n\n" else "type:move\ndx:$x\ndy:$y\ndown:0\n\n")
    }

    fun send(type: String, name: String) {
        socket()?.send("type:$type\nname:$name\n\n")
    }

    companion object {
        const val KEY_TYPE = "button"
    }
}

/** The pointer-input websocket: closed with webSocket.close(reason, code); done completes when it has closed. */
class PointerSocket(@JvmField val webSocket: SocketHandle, @JvmField val done: DoneSignal) {
    fun send(text: String) {
        webSocket.socket.send(text)
    }
}

class SocketHandle(@JvmField val socket: WebSocket) {
    fun close(reason: String?, code: Int) {
        socket.close(code, reason)
    }
}

/** Runs when a session starts. */
interface SessionFeature {
    fun start(session: SessionHandle)
}

interface ClientHandler {
    fun handle(client: SessionHandle)
}

/** Completes once; await takes an explicit continuation. */
class DoneSignal {
    private val done = kotlinx.coroutines.CompletableDeferred<Any?>()

    fun complete(value: Any?) {
        done.complete(value)
    }

    fun await(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { done.await() }).startCoroutineUninterceptedOrReturn(continuation)
}
