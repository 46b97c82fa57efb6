package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** SSDP settings: a.a the search host, a.b the total time (raw Duration), a.c the port; b caps one receive wait. */
class f70(@JvmField val a: Target) {
    class Target(@JvmField val a: String, @JvmField val b: Long, @JvmField val c: Int)

    companion object {
        @JvmField val b: Long = RawDuration.durationOfMillis(500)
    }
}

/** One parsed SSDP reply: a the sender's address, b the ST header, c the label (or null). */
class SsdpReply(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String?)

/** Discovery results: a the hosts that answered the webOS search, b each host's first label. */
class iq2 {
    @JvmField val a = LinkedHashSet<String>()
    @JvmField val b = LinkedHashMap<String, String>()

    /** The selected hosts as (address, label) pairs. */
    fun a(selector: (String) -> Boolean): List<Pair<String, String?>> = a.filter(selector).map { it to b[it] }
}

/** Kind 10 selects every host for the final list. */
class fg2(kind: Byte) : (String) -> Boolean {
    override fun invoke(host: String) = true
}

/** Kind 2 selects every host found so far for the interim lists. */
class nm2(devices: iq2, kind: Byte) : (String) -> Boolean {
    override fun invoke(host: String) = true
}

/**
 * One discovery round; stores every TV found in the device list (the first becomes the selected one when none is),
 * then connects to the selected TV if nothing is connected yet.
 */
class DiscoverTask(private val app: AppState) : suspend (CoroutineScope) -> Unit, ContinuationCollector {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = app.config
        SsdpDiscoverCoroutine(f70(f70.Target(config.ssdpHost, RawDuration.durationOfMillis(config.ssdpTotalMs), config.ssdpPort))).invoke(this)
        val device = (app.devices as DeviceRepository).selected() ?: return
        if (((app.uiState as StateFlowImpl).value as RemoteUiState).connectionState == ConnectionState.Disconnected) {
            (app.activeSession as ConnectionController).connect(ConnectRequest(device.address, null, device.id, 0), false)
        }
    }

    override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? {
        val tv = value as Pair<*, *>
        (app.devices as DeviceRepository).upsertDiscovered(tv.first as String, tv.second as String?)
        return Unit
    }
}
