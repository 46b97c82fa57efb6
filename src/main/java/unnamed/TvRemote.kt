package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.WebSocket

/** The remote the screens use: SSAP client, connection core, controller, pointer keys, toggle and navigation events. */
open class TvRemote(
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
    fun pressButton(key: y52) {
        pointer.send(ButtonSender.KEY_TYPE, key.wire)
    }

    fun run(request: PlaybackRequest) {
        perform(request)
    }

    fun perform(action: Action) {
        action.execute()
    }
}

open class RemoteController(ssap: SsapClient, connection: AppState, controller: ConnectionController, pointer: ButtonSender) :
    TvRemote(ssap, connection, controller, pointer)

open class CallbackRegistry(ssap: SsapClient, connection: AppState, controller: ConnectionController, pointer: ButtonSender) :
    RemoteController(ssap, connection, controller, pointer) {
    fun register(action: Action) {
        perform(action)
    }
}

class r43(ssap: SsapClient, connection: AppState, controller: ConnectionController, pointer: ButtonSender) :
    CallbackRegistry(ssap, connection, controller, pointer)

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

/** The pointer-input websocket: closed with webSocket.b(reason, code); done completes when it has closed. */
class PointerSocket(@JvmField val webSocket: SocketHandle, @JvmField val done: DoneSignal) {
    fun send(text: String) {
        webSocket.socket.send(text)
    }
}

class SocketHandle(@JvmField val socket: WebSocket) {
    fun b(reason: String?, code: Int) {
        socket.close(code, reason)
    }
}

/** Runs when a session starts. */
interface SessionFeature {
    fun start(session: TvSession)
}

interface ClientHandler {
    fun handle(client: TvClient)
}

/** Completes once; n0 awaits it with an explicit continuation. */
class DoneSignal {
    private val done = kotlinx.coroutines.CompletableDeferred<Any?>()

    fun a0(value: Any?) {
        done.complete(value)
    }

    fun n0(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { done.await() }).startCoroutineUninterceptedOrReturn(continuation)
}
