/*
 * Keeps a client's pointer input socket open and tracks which socket is current. runPointerSession
 * loops: openSocket asks client.ssap for a socket path, runs a PointerTask built from it under a
 * timeout, and returns a PointerSocket or null. The loop then stores the socket in current, zeroes
 * both PointerDelta states, marks the client Available and waits on the socket's done. When that
 * wait ends, the socket is dropped from current, closed and its done completed, and another socket
 * is opened. setAvailability writes availability to both uiState and the device store, and
 * fetchMacAddresses writes the addresses reported by the session into the device store.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Two configurations share this class: kind 0 holds two PointerDelta states for the session loop,
 * and kind 1 holds a PointerTracker and a ControllerTask.
 */
class PointerInputManager : ClientHandler {
    // Selects which behaviour handle() runs
    @JvmField val kind: Byte
    @JvmField val controller: AppState
    @JvmField val primaryState: Any
    @JvmField val secondaryState: Any
    /**
     * For kind 0, an ActiveSocket pairing a session with its open socket, or null. The kind 1
     * constructor stores its PointerOptions here instead.
     */
    @JvmField var current: Any? = null

    constructor(controller: AppState, options: PointerOptions) {
        kind = 1
        this.controller = controller
        current = options
        primaryState = PointerTracker(controller, options)
        secondaryState = ControllerTask(controller, 5.toByte())
    }

    /**
     * Kind 1 resets the tracker on every call. It launches the kind 4 task only for a known device
     * missing at least one of its two MAC addresses; an unknown device id launches nothing.
     */
    override fun handle(client: SessionHandle) {
        when (kind.toInt()) {
            0 -> {
                Builders.launch(client.scope, null, null, PointerTask(this, client, null, 2.toByte()), 3)
                return
            }
            else -> {
                val tracker = primaryState as PointerTracker
                tracker.active = false
                tracker.target = null
                val device = controller.devices.find(client.deviceId)
                // Example: a wired address with a null Wi-Fi address launches the task, and a
                // device with both addresses set does not.
                if (device != null && (device.wiredMacAddress == null || device.wifiMacAddress == null)) {
                    Builders.launch(client.scope, null, null, PointerTask(this, client, null, 4.toByte()), 3)
                }
                return
            }
        }
    }

    /**
     * Returns the socket only while its ActiveSocket belongs to the controller's current session,
     * compared by identity. A socket left from another session yields null, and current is left as
     * it is.
     */
    fun currentSocket(): PointerSocket? {
        var active = current as ActiveSocket?
        if (active != null) {
            if (active.client !== controller.session) {
                active = null
            }
            if (active != null) {
                return active.socket
            }
        }
        return null
    }

    /**
     * cont.label records where the loop stopped: 1 inside openSocket, 2 waiting on the socket's
     * done.
     */
    fun runPointerSession(client: SessionHandle, continuation: Continuation<Any?>): Any? {
        val cont: PointerSessionContinuation
        if (continuation is PointerSessionContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            cont = continuation
            cont.label = cont.label - Int.MIN_VALUE
        } else {
            cont = PointerSessionContinuation(this, continuation)
        }
        var result = cont.result
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        var currentClient = client
        var openNext: Boolean
        when (cont.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                openNext = true
            }
            // Resumed from openSocket: result already holds the socket or null, so the loop skips
            // opening another one.
            1 -> {
                currentClient = cont.client
                ResultChecks.throwOnFailure(result)
                openNext = false
            }
            // Resumed from done.await: the finally releases that socket whether the await
            // succeeded or failed, and a failure is rethrown after the release.
            2 -> {
                val socket = cont.socket
                currentClient = cont.client
                try {
                    ResultChecks.throwOnFailure(result)
                } finally {
                    // Forget the active socket and close it
                    if ((current as ActiveSocket?)?.socket === socket) {
                        current = null
                    }
                    socket.webSocket.close(null, 1000)
                    socket.done.complete(unit)
                }
                openNext = true
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            if (openNext) {
                cont.client = currentClient
                cont.socket = null
                cont.label = 1
                result = openSocket(currentClient, cont)
                if (result === suspended) {
                    return suspended
                }
            }
            openNext = true
            // A null socket from openSocket ends the loop and the whole call with Unit.
            val socket = result as PointerSocket? ?: return unit
            // current is set before the availability update, so currentSocket can return this
            // socket from here on.
            val active = ActiveSocket()
            active.client = currentClient
            active.socket = socket
            current = active
            val primary = primaryState as PointerDelta
            // Both deltas restart at zero for each socket, so nothing accumulated on the previous
            // socket carries over.
            primary.x = 0.0
            primary.y = 0.0
            val secondary = secondaryState as PointerDelta
            secondary.x = 0.0
            secondary.y = 0.0
            setAvailability(currentClient, Availability.Available)
            val joined = try {
                val done = socket.done
                cont.client = currentClient
                cont.socket = socket
                cont.label = 2
                done.await(cont)
            } catch (failure: Throwable) {
                if ((current as ActiveSocket?)?.socket === socket) {
                    current = null
                }
                socket.webSocket.close(null, 1000)
                socket.done.complete(unit)
                throw failure
            }
            if (joined === suspended) {
                return suspended
            }
            // current is cleared only if it still points at this socket, so a different
            // ActiveSocket stored in the meantime is kept.
            if ((current as ActiveSocket?)?.socket === socket) {
                current = null
            }
            socket.webSocket.close(null, 1000)
            socket.done.complete(unit)
        }
    }

    /**
     * compareAndSet is retried until uiState moves from the value just read to a copy whose
     * controls carry the new availability, so a concurrent change between read and write leads to
     * a re-read rather than being overwritten.
     */
    fun setAvailability(client: SessionHandle, availability: Availability) {
        val state = controller.uiState
        var expected: Any?
        var value: RemoteUiState
        do {
            expected = state.value
            value = expected as RemoteUiState
        } while (!state.compareAndSet(expected,
                RemoteUiState.copy(value, null, null, null, false, null, null, null, null, null, null, null,
                PointerStatus.copy(value.controls, null, availability, null, 5), 2047)))
        // The device store is updated once per call, after the uiState loop has succeeded.
        controller.devices.update(client.deviceId, DeviceUpdate(availability, 0.toByte()))
    }

    /**
     * SsapException and IOException, whether raised by the request or delivered on resume, end the
     * call with Unit and no device update.
     */
    fun fetchMacAddresses(client: SessionHandle, continuation: Continuation<Any?>): Any? {
        val cont: MacAddressContinuation
        if (continuation is MacAddressContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            cont = continuation
            cont.label = cont.label - Int.MIN_VALUE
        } else {
            cont = MacAddressContinuation(this, continuation)
        }
        var result = cont.result
        val label = cont.label
        var currentClient = client
        var wifiAddress: String? = null
        val unit = Unit
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            currentClient = cont.client
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: SsapException) {
                return unit
            } catch (e: IOException) {
                return unit
            }
        } else {
            ResultChecks.throwOnFailure(result)
            try {
                val ssap = currentClient.ssap
                cont.client = currentClient
                cont.label = 1
                result = ssap.request("ssap://com.webos.service.connectionmanager/getinfo", null, cont)
            } catch (e: SsapException) {
                return unit
            } catch (e: IOException) {
                return unit
            }
            val suspended = COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        // Each address is read from macAddress inside wiredInfo or wifiInfo and normalized. A
        // missing object or field leaves that address null, and the update is still sent with the
        // null.
        val info = result as ReadOnlyStringMap
        val wiredInfo = JsonFields.jsonObject(info, "wiredInfo")
        var wiredAddress: String? = null
        if (wiredInfo != null) {
            val address = JsonFields.string(wiredInfo, "macAddress")
            if (address != null) {
                wiredAddress = MacAddresses.normalize(address)
            }
        }
        val wifiInfo = JsonFields.jsonObject(info, "wifiInfo")
        if (wifiInfo != null) {
            val address = JsonFields.string(wifiInfo, "macAddress")
            if (address != null) {
                wifiAddress = MacAddresses.normalize(address)
            }
        }
        controller.devices.update(currentClient.deviceId, DeviceUpdate(wiredAddress, wifiAddress, 3.toByte()))
        return unit
    }

    /**
     * Returns the PointerSocket or null. Label 1 means the socket path request suspended, and
     * label 2 means the timed run suspended.
     */
    fun openSocket(client: SessionHandle, continuation: Continuation<Any?>): Any? {
        val cont: OpenSocketContinuation
        if (continuation is OpenSocketContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            cont = continuation
            cont.label = cont.label - Int.MIN_VALUE
        } else {
            cont = OpenSocketContinuation(this, continuation)
        }
        var result = cont.result
        val label = cont.label
        var socket: PointerSocket? = null
        val suspended = COROUTINE_SUSPENDED
        var currentClient = client
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
        } else if (label != 1 && label != 2) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            if (label == 2) {
                currentClient = cont.client
                ResultChecks.throwOnFailure(result)
            } else {
                if (label == 0) {
                    val ssap = currentClient.ssap
                    cont.client = currentClient
                    cont.label = 1
                    result = ssap.request("ssap://com.webos.service.networkinput/getPointerInputSocket", null, cont)
                    if (result === suspended) {
                        return suspended
                    }
                } else {
                    currentClient = cont.client
                    ResultChecks.throwOnFailure(result)
                }
                // A response without socketPath throws SsapException, which the general Exception
                // catch below turns into a null socket.
                val socketPath = JsonFields.string(result as ReadOnlyStringMap, "socketPath")
                    ?: throw SsapException("ssap://com.webos.service.networkinput/getPointerInputSocket: no socketPath")
                val timeout = controller.config.timeout
                val connect = PointerTask(currentClient, socketPath, null, 3.toByte())
                cont.client = currentClient
                cont.label = 2
                // Example: a timeout of 0 ms or less throws TimeoutCancellationException at once,
                // which the first catch maps to null, so the PointerTask never runs.
                val timeoutMillis = RawDuration.inWholeMilliseconds(timeout)
                if (timeoutMillis <= 0L) {
                    throw TimeoutCancellationException("Timed out immediately", null)
                }
                // A TimeoutCancellationException from the timed run lands in the first catch below
                // and yields null.
                result = Builders.withTimeout(TimeoutCoroutine(timeoutMillis, cont), connect)
                if (result === suspended) {
                    return suspended
                }
            }
            socket = result as PointerSocket?
        } catch (e: TimeoutCancellationException) {
            // A timeout leaves the socket unset
        } catch (e: CancellationException) {
            // Other cancellations are rethrown so that cancelling the calling coroutine still
            // stops it.
            throw e
        } catch (e: Exception) {
            // Any other failure leaves the socket unset
        }
        // Unavailable is set only when no socket was obtained while the session still reports
        // ConnectedState; a disconnected session leaves availability unchanged.
        if (socket == null && currentClient.ssap.connectionState.value is ConnectedState) {
            setAvailability(currentClient, Availability.Unavailable)
        }
        return socket
    }

    /**
     * Kind 0 configuration for the session loop; current starts null.
     */
    constructor(controller: AppState) {
        kind = 0
        this.controller = controller
        primaryState = PointerDelta()
        secondaryState = PointerDelta()
    }
}
