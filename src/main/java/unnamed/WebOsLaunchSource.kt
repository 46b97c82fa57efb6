/*
 * Feeds a remote-control UI state from a webOS TV session, with mode choosing what start launches.
 * Mode 0 subscribes to foreground-app and volume events, other modes launch a feature task, and
 * mode 2 also builds a delayed refresh. Results from SSAP calls are merged into holder.uiState by
 * compare-and-set loops, so a concurrent change between read and write causes a retry rather than
 * being overwritten. Launch points are cached per device and reordered with pinned apps first.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.TimeoutCancellationException
import okhttp3.HttpUrl

class WebOsLaunchSource(val holder: AppState, val mode: Byte) : SessionFeature {
    /**
     * Holds a DelayedAction in mode 2 or the ButtonSender given to the secondary constructor; seek
     * needs the latter.
     */
    var state: Any? = null
    /**
     * Last parsed launch points and the device they came from; filterLaunchPoints ignores it for
     * any other device.
     */
    var launchPointCache: LaunchPointCache? = null

    init {
        if (mode.toInt() == 2) {
            val emitter = RefreshCallback(this, 8.toByte())
            state = DelayedAction(holder.scope, holder.config.refreshDelay, emitter)
        }
    }

    /**
     * Fixes mode at 1 and keeps the sender that seek uses for key presses.
     */
    constructor(holder: AppState, state: ButtonSender) : this(holder, 1.toByte()) {
        this.state = state
    }

    override fun start(session: SessionHandle) {
        when (mode.toInt()) {
            // Foreground and volume subscriptions run as separate coroutines, so one suspending
            // doesn't hold up the other.
            0 -> {
                val scope = session.scope
                val onForeground = SessionTask(this, session, null, 0.toByte())
                Builders.launch(scope, null, null, onForeground, 3)
                val onVolume = SessionTask(this, session, null, 1.toByte())
                Builders.launch(scope, null, null, onVolume, 3)
            }
            1 -> {
                val scope = session.scope
                val launchPoints = FeatureTask(this, session, null, 1.toByte())
                Builders.launch(scope, null, null, launchPoints, 3)
            }
            else -> {
                val scope = session.scope
                val inputs = FeatureTask(this, session, null, 24.toByte())
                Builders.launch(scope, null, null, inputs, 3)
            }
        }
    }

    /**
     * SSAP errors, I/O errors and timeouts all become null, which every caller here treats as
     * nothing to load.
     */
    suspend fun callService(session: SessionHandle, uri: String): ReadOnlyStringMap? {
        return try {
            session.ssap.request(uri, null) as ReadOnlyStringMap?
        } catch (_: SsapException) {
            null
        } catch (_: IOException) {
            null
        } catch (_: TimeoutCancellationException) {
            null
        }
    }

    suspend fun subscribeForeground(session: SessionHandle) {
        try {
            val payload = SsapSubscription(session.ssap, "ssap://com.webos.applicationManager/getForegroundAppInfo", null, null)
            val flow = FlowSource(payload, 1.toByte())
            val collector = ForegroundAppCollector(this, 5.toByte())
            flow.collect(collector)
        } catch (_: SsapException) {
        } catch (_: IOException) {
        } finally {
            // Clears the foreground app once holder has no session, so a stale app isn't left in
            // the UI.
            if (holder.session == null) setCurrentApp(null)
        }
    }

    suspend fun subscribeVolume(session: SessionHandle) {
        try {
            var success = false
            // Tries getVolume, falling back to getStatus only when the first throws SsapException;
            // success is set only after collect returns.
            for (uri in listOf("ssap://audio/getVolume", "ssap://audio/getStatus")) {
                try {
                    val payload = SsapSubscription(session.ssap, uri, null, null)
                    val flow = FlowSource(payload, 1.toByte())
                    val collector = VolumeCollector(this, session, 8.toByte())
                    flow.collect(collector)
                    success = true
                    break
                } catch (_: SsapException) {
                }
            }
            // Both endpoints rejected, so volume is marked unavailable; an IOException skips this
            // and leaves availability unchanged.
            if (!success) updateState(session, Availability.Unavailable)
        } catch (_: IOException) {
        }
    }

    /**
     * Writes the availability into the UI controls and into the device store entry for this
     * session's device.
     */
    fun updateState(session: SessionHandle, availability: Availability) {
        val stateFlow = holder.uiState
        while (true) {
            val current = stateFlow.value
            val currentState = current as RemoteUiState
            val volumeInfo = PointerStatus.copy(currentState.controls, null, null, availability, 3)
            val next = RemoteUiState.copy(currentState, null, null, null, false, null, null, null, null, null, null, null, volumeInfo, 2047)
            // compareAndSet fails if another writer replaced the value since it was read; the loop
            // then rebuilds from the newer value.
            if (stateFlow.compareAndSet(current, next)) break
        }
        val update = DeviceUpdate(availability, 1.toByte())
        holder.devices.update(session.deviceId, update)
    }

    suspend fun loadLaunchPoints(session: SessionHandle) {
        val response = callService(session, "ssap://com.webos.applicationManager/listLaunchPoints") ?: return
        val iterable = JsonFields.jsonArray(response, "launchPoints")
        val list = ArrayList<LaunchPoint>()
        for (item in iterable) {
            val entry = item as ReadOnlyStringMap
            // Entries without an id are dropped; a missing title falls back to the id.
            val id = JsonFields.string(entry, "id") ?: continue
            val label = JsonFields.string(entry, "title") ?: id
            var iconUrl: String? = null
            // Prefers largeIcon over icon, keeping the first value HttpUrl can parse; if neither
            // parses, iconUrl stays null.
            for (key in listOf("largeIcon", "icon")) {
                val candidate = JsonFields.string(entry, key) ?: continue
                val url = try {
                    val builder = HttpUrl.Builder()
                    builder.parse(null, candidate)
                    builder.build()
                } catch (_: IllegalArgumentException) {
                    null
                }
                if (url != null) {
                    iconUrl = candidate
                    break
                }
            }
            list.add(LaunchPoint(id, label, iconUrl, false))
        }
        // Keeps the first launch point for each id in response order, e.g. ids a, b, a become a,
        // b.
        val dedup = HashSet<String?>()
        val unique = ArrayList<LaunchPoint>()
        for (launchPoint in list) {
            if (dedup.add(launchPoint.id)) unique.add(launchPoint)
        }
        val cache = LaunchPointCache()
        cache.deviceId = session.deviceId
        cache.launchPoints = unique
        // The cache is replaced before filtering so filterLaunchPoints reads this device's list.
        launchPointCache = cache
        filterLaunchPoints(session.deviceId)
    }

    suspend fun fetchIcon(iconUrl: String): ByteArray? {
        val session = holder.session ?: return null
        var u = try {
            val builder = HttpUrl.Builder()
            builder.parse(null, iconUrl)
            builder.build()
        } catch (_: IllegalArgumentException) {
            null
        }
        if (u == null) return null
        // Only URLs on the session's own host are fetched; brackets are stripped because HttpUrl
        // reports IPv6 hosts without them.
        if (!StringUtils.equalsIgnoreCase(u.host, StringUtils.removeSurrounding(session.host, "[", "]"))) u = null
        if (u == null) return null
        val requestB = session.httpClient.newBuilder()
        // Timeout comes from config iconTimeout in milliseconds, clamped to fit an Int.
        requestB.callTimeout = clampToInt(RawDuration.inWholeMilliseconds(holder.config.iconTimeout))
        val request = HttpClient(requestB)
        val asset = Builders.withContext(
            holder.config.ioDispatcher,
            TvCertificateCoroutine(request, u, null, 0.toByte())
        ) as ByteArray?
        if (asset != null) return asset
        // An http icon on port 3000 is retried over https on port 3001.
        val u2 = if (Intrinsics.areEqual(u.scheme, "https") || u.port != 3000) null else u
        if (u2 == null) return null
        val builder = u2.newBuilder()
        builder.scheme("https")
        builder.port(3001)
        val httpsUrl = builder.build()
        return Builders.withContext(
            holder.config.ioDispatcher,
            TvCertificateCoroutine(request, httpsUrl, null, 0.toByte())
        ) as ByteArray?
    }

    suspend fun loadInputs(session: SessionHandle) {
        val response = callService(session, "ssap://tv/getExternalInputList") ?: return
        val iterable = JsonFields.jsonArray(response, "devices")
        val list = ArrayList<InputSource>()
        for (item in iterable) {
            val entry = item as ReadOnlyStringMap
            val id = JsonFields.string(entry, "id") ?: continue
            val label = JsonFields.string(entry, "label")
            // The id is shown whenever the label is missing or rejected by StringUtils.isBlank.
            val displayName = label?.takeUnless { StringUtils.isBlank(it) } ?: id
            list.add(InputSource(id, displayName))
        }
        val stateFlow = holder.uiState
        while (true) {
            val oldVal = stateFlow.value
            val next = RemoteUiState.copy(oldVal as RemoteUiState, null, null, null, false, null, null, null, list, null, null, null, null, 3967)
            if (stateFlow.compareAndSet(oldVal, next)) break
        }
    }

    /**
     * The cast throws unless state holds a ButtonSender.
     */
    fun seek(rewind: Boolean) {
        val appId = (holder.uiState.value as RemoteUiState).foregroundAppId
        if (appId != null) KnownApps.byId[appId]
        val player = state as ButtonSender
        val seekCommand = (if (rewind) PlaybackCommand.Rewind else PlaybackCommand.FastForward).code
        player.send(ButtonSender.KEY_TYPE, seekCommand)
    }

    fun setCurrentApp(appId: String?) {
        // An id missing from KnownApps still becomes the foreground id but with no recognized app;
        // a null id clears both.
        val known = if (appId != null) KnownApps.byId[appId] else null
        val recognized = if (known != null) RecognizedApp(known.type) else null
        val stateFlow = holder.uiState
        while (true) {
            val oldVal = stateFlow.value
            val next = RemoteUiState.copy(
                oldVal as RemoteUiState,
                null, null, null, false, null, null, null, null, null,
                appId,
                recognized,
                null,
                2559,
            )
            if (stateFlow.compareAndSet(oldVal, next)) break
        }
    }

    fun filterLaunchPoints(deviceId: String) {
        val cache = launchPointCache ?: return
        if (!Intrinsics.areEqual(cache.deviceId as String, deviceId)) return
        val list = cache.launchPoints as ArrayList<LaunchPoint>
        val device = holder.devices.find(deviceId)
        val pinnedIds = device?.pinnedAppIds ?: emptyList()
        // Indexes launch points by id with a capacity of at least 16.
        val map = IterableUtils.mapCapacity(ListsAndLambdas.collectionSizeOrDefault(list, 10)).let { capacity ->
            val destination = LinkedHashMap<String, LaunchPoint>(if (capacity < 16) 16 else capacity)
            for (item in list) destination[item.id] = item
            destination
        }
        val collected = ArrayList<LaunchPoint>()
        // Pinned ids come first in the device's order, copied with the pinned flag set; ids with
        // no launch point are skipped, e.g. list a, b, c with pinned c, x gives c (pinned), a, b.
        for (pinnedId in pinnedIds) {
            val found = map[pinnedId]
            val modified = if (found != null) LaunchPoint(found.id, found.title, found.iconUrl, true) else null
            if (modified != null) collected.add(modified)
        }
        val collectedIds = ArrayList<String>(ListsAndLambdas.collectionSizeOrDefault(collected, 10))
        val iterator = collected.iterator()
        while (iterator.hasNext()) {
            collectedIds.add(iterator.next().id)
        }
        val idSet = IterableUtils.toSet(collectedIds)
        val unmatched = list.filter { it.id !in idSet }
        val stateFlow = holder.uiState
        while (true) {
            val oldVal = stateFlow.value
            var next = oldVal as RemoteUiState
            // The list is written only while uiState still shows this device; otherwise the
            // unchanged state is written back and the loop ends.
            if (Intrinsics.areEqual(next.deviceId, deviceId)) {
                val newApps = IterableUtils.plus(collected, unmatched)
                next = RemoteUiState.copy(next, null, null, null, false, null, null, null, null, newApps, null, null, null, 3839)
            }
            if (stateFlow.compareAndSet(oldVal, next)) break
        }
    }
}
