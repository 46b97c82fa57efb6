/*
 * Coroutine bodies that connect to a TV, wake it and reconnect. ConnectTask retries the SSAP
 * connect until a deadline, while a WakeTask sends magic packets if one was given. It then
 * installs the session in the core's store, marks the UI state Connected, hands the session to the
 * features and waits for the socket to close. If the socket closes while the task is not cancelled
 * and the TV is not Off, it reports Disconnected and signals the WatchSignal, which wakes
 * WatchTask to connect the selected TV again. SsapTask toggles mute with a read followed by a
 * write.
 */
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Connects to the request's TV (waking it first when given a WakeTask), runs the session until the websocket closes. */
class ConnectTask(
    private val wake: WakeTask?,
    private val controller: ConnectionController,
    private val request: ConnectRequest,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = controller.appState
        val config = app.config
        val devices = app.devices
        val waker = if (wake != null) scope.launch { wake.invoke() } else null
        // The deadline is wall-clock time; for example, with a 10000 ms window and a 1000 ms retry
        // delay, failed attempts repeat about ten times before WakeFailed or Failed is set.
        val until = System.currentTimeMillis() + if (wake != null) config.wakeWindowMs else config.connectWindowMs
        var connection: SsapClient.Connection? = null
        try {
            while (connection == null) {
                try {
                    // A known device's stored client key is passed, or null for an unknown one;
                    // the callback lets connect report Pairing.
                    connection = app.ssap.connect(request.host, config.ssapPort, devices.find(request.deviceId)?.clientKey) {
                        controller.setState(ConnectionState.Pairing)
                    }
                } catch (e: SsapException) {
                    controller.setState(ConnectionState.Failed)
                    return
                } catch (e: IOException) {
                    if (System.currentTimeMillis() >= until) {
                        controller.setState(if (wake != null) ConnectionState.WakeFailed else ConnectionState.Failed)
                        return
                    }
                    delay(config.retryDelayMs)
                }
            }
        } finally {
            // Stops the wake packets on every way out of the loop: connected, given up or
            // cancelled.
            waker?.cancel()
        }
        devices.update(request.deviceId, DeviceUpdate(connection.clientKey, 2.toByte()))
        // The session's scope has its own SupervisorJob under this task's job: cancelling the task
        // cancels session work, while one failing child leaves its siblings running.
        val session = SessionHandle(app.ssap, connection, CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])), request.deviceId, request.host)
        app.store.current = session
        val device = devices.find(request.deviceId)
        val uiState = app.uiState
        // Compare-and-set loop: it retries with the fresh value whenever another writer changed
        // the state in between.
        while (true) {
            val value = uiState.value as RemoteUiState
            val status = PointerStatus(null, device?.pointerAvailability ?: Availability.Unknown, device?.volumeAvailability ?: Availability.Unknown)
            if (uiState.compareAndSet(value, RemoteUiState.copy(value, null, ConnectionState.Connected, null, false, null, null, null, null, null, null, null, status, 2037))) break
        }
        for (feature in app.features) {
            if (feature is SessionFeature) feature.start(session)
            if (feature is ClientHandler) feature.handle(session)
        }
        try {
            connection.closed.await()
        } finally {
            // Clears the slot only if no newer session replaced this one in the meantime.
            if (app.store.current === session) app.store.current = null
            session.close()
            // A cancelled task or a TV marked Off gets no Disconnected state and no reconnect
            // signal.
            if (currentCoroutineContext().isActive && (uiState.value as RemoteUiState).connectionState != ConnectionState.Off) {
                controller.setState(ConnectionState.Disconnected)
                app.connectionManager.channel.signal()
            }
        }
    }
}

/** Sends Wake-on-LAN packets for each MAC about once a second until cancelled. */
class WakeTask(
    private val manager: ConnectionManager,
    private val device: Device,
    private val addresses: List<*>,
    completion: Any?,
    kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val config = manager.appState.config
        // Configured targets take precedence; otherwise the targets are worked out from the local
        // subnets once, before sending starts.
        val targets = config.wakeTargets ?: broadcasts()
        DatagramSocket().use { socket ->
            socket.broadcast = true
            while (true) {
                for (mac in addresses) {
                    val packet = magicPacket(mac as String)
                    for (target in targets) {
                        try {
                            socket.send(DatagramPacket(packet, packet.size, InetAddress.getByName(target), config.wakePort))
                        } catch (_: IOException) {
                        }
                    }
                }
                // The loop has no exit; cancellation at this delay ends it, and use then closes
                // the socket.
                delay(1000)
            }
        }
    }

    // The broadcast of the subnet holding the TV's address, else of every subnet, and the limited broadcast.
    private fun broadcasts(): List<String> {
        val subnets = (manager.subnets.invoke() as List<*>).map { it as SubnetInfo }
        val address = device.address?.let { InetAddress.getByName(it).address }
        val own = subnets.filter { address != null && sameSubnet(InetAddress.getByName(it.hostAddress).address, address, it.prefixLength.toInt()) }
        return ((if (own.isEmpty()) subnets else own).map { it.broadcastAddress } + "255.255.255.255").distinct()
    }

    private fun sameSubnet(a: ByteArray, b: ByteArray, prefix: Int): Boolean {
        if (a.size != b.size) return false
        for (bit in 0 until prefix) {
            val mask = 0x80 ushr (bit % 8)
            if ((a[bit / 8].toInt() and mask) != (b[bit / 8].toInt() and mask)) return false
        }
        return true
    }

    /**
     * Six 0xFF bytes, then the MAC bytes repeated 16 times: a six-byte MAC such as
     * AA:BB:CC:DD:EE:FF gives 6 + 96 = 102 bytes. Parts are split on ':' or '-' and read as hex,
     * so a malformed part throws.
     */
    private fun magicPacket(mac: String): ByteArray {
        val bytes = mac.split(':', '-').map { it.toInt(16).toByte() }
        return ByteArray(6) { -1 } + ByteArray(16 * bytes.size) { bytes[it % bytes.size] }
    }
}

/** Reconnects to the last target (or the selected TV) unless the TV was turned off. */
class ReconnectTask(private val manager: ConnectionManager, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (manager.poweredOff) return
        val selected = manager.appState.devices.selected()
        // The last requested target takes precedence over the selected device; with neither,
        // nothing happens.
        val target = manager.controller.target ?: selected?.let { ConnectRequest(it.address, null, it.id, 0.toByte()) } ?: return
        manager.controller.connect(target, false)
    }
}

/** Reconnects the selected TV whenever the connection has dropped, unless it was turned off; ends when the channel closes. */
class WatchTask(private val manager: ConnectionManager, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = manager.appState
        while (true) {
            val state = (app.uiState.value as RemoteUiState).connectionState
            // Only Disconnected and Failed trigger a connect; every other state, WakeFailed
            // included, is left alone.
            if (!manager.poweredOff && (state == ConnectionState.Disconnected || state == ConnectionState.Failed)) {
                val device = app.devices.selected()
                if (device != null) manager.controller.connect(ConnectRequest(device.address, null, device.id, 0.toByte()), false)
            }
            // Sleeps until a signal arrives or watchIntervalMs passes; a timeout gives null and
            // the loop checks again, while a closed channel ends it.
            val signal = withTimeoutOrNull(app.config.watchIntervalMs) { manager.channel.signals.receiveCatching() }
            if (signal != null && signal.isClosed) return
        }
    }
}

/** The watcher's wake-up signals; closing it ends the watch. */
class WatchSignal {
    /**
     * Conflated, so signal never suspends, and several signals sent before one receive count as a
     * single wake-up.
     */
    val signals = Channel<Unit>(Channel.CONFLATED)

    fun signal() {
        signals.trySend(Unit)
    }

    fun close() {
        signals.close()
    }
}

/** Kind 10 toggles the TV's mute. */
class SsapTask(private val ssap: SsapClient, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = ssap.request("ssap://audio/getStatus", null)
        // Any mute value other than the string true counts as unmuted, so the toggle then turns
        // mute on.
        val muted = JsonFields.string(status, "mute") == "true"
        ssap.request("ssap://audio/setMute", jsonOf(mapOf("mute" to !muted)) as ReadOnlyStringMap)
    }
}
