package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** SSDP settings: the search target's host, total time (raw Duration) and port; maxReceiveWait caps one receive wait. */
class SsdpSettings(@JvmField val target: Target) {
    class Target(@JvmField val host: String, @JvmField val total: Long, @JvmField val port: Int)

    companion object {
        @JvmField val maxReceiveWait: Long = RawDuration.durationOfMillis(500)
    }
}

/** One parsed SSDP reply: the sender's address, the ST header and the label (or null). */
class SsdpReply(@JvmField val address: String, @JvmField val searchTarget: String, @JvmField val label: String?)

/** Discovery results: the hosts that answered the webOS search, and each host's first label. */
class DiscoveredHosts {
    @JvmField val hosts = LinkedHashSet<String>()
    @JvmField val labels = LinkedHashMap<String, String>()

    /** The selected hosts as (address, label) pairs. */
    fun select(selector: (String) -> Boolean): List<Pair<String, String?>> = hosts.filter(selector).map { it to labels[it] }
}

/** Kind 10 selects every host for the final list. */
class FinalHostFilter(kind: Byte) : (String) -> Boolean {
    override fun invoke(host: String) = true
}

/** Kind 2 selects every host found so far for the interim lists. */
class InterimHostFilter(devices: DiscoveredHosts, kind: Byte) : (String) -> Boolean {
    override fun invoke(host: String) = true
}

/**
 * One discovery round; stores every TV found in the device list (the first becomes the selected one when none is),
 * then connects to the selected TV if nothing is connected yet.
 */
class DiscoverTask(private val app: AppState) : suspend (CoroutineScope) -> Unit, ContinuationCollector {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = app.config
        SsdpDiscoverCoroutine(SsdpSettings(SsdpSettings.Target(config.ssdpHost, RawDuration.durationOfMillis(config.ssdpTotalMs), config.ssdpPort))).invoke(this)
        val device = app.devices.selected() ?: return
        if ((app.uiState.value as RemoteUiState).connectionState == ConnectionState.Disconnected) {
            app.connectionController.connect(ConnectRequest(device.address, null, device.id, 0), false)
        }
    }

    override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? {
        val tv = value as Pair<*, *>
        app.devices.upsertDiscovered(tv.first as String, tv.second as String?)
        return Unit
    }
}
