package unnamed

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl
import okhttp3.Request
import kotlin.coroutines.Continuation

/** The HTTP client for the TV's icons and pointer socket: the SSAP client's. */
val SessionHandle.httpClient: HttpClient get() = HttpClient(HttpClient.Builder(ssap.http.newBuilder()))

/** WebOsLaunchSource mode 0 lambdas: 0 follows the foreground app, 1 the volume. */
class SessionTask(private val src: WebOsLaunchSource, private val session: SessionHandle, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind.toInt() == 0) src.subscribeForeground(session) else src.subscribeVolume(session)
}

/** WebOsLaunchSource lambdas: 1 loads the launch points, 24 the inputs. */
class FeatureTask(private val src: WebOsLaunchSource, private val session: SessionHandle, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind.toInt() == 1) src.loadLaunchPoints(session) else src.loadInputs(session)
}

/** The payloads of one SSAP subscription. */
class SsapSubscription(client: SsapClient, uri: String, payload: ReadOnlyStringMap?, extra: Any?) : Flow<ReadOnlyStringMap> by client.subscribe(uri, payload)

class FlowSource(private val source: Flow<Any?>, kind: Byte) {
    suspend fun collect(collector: ContinuationCollector) = source.collect(collector)
}

class ForegroundAppCollector(private val src: WebOsLaunchSource, kind: Byte) : ContinuationCollector {
    override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? {
        src.setCurrentApp(JsonFields.string(value as ReadOnlyStringMap, "appId"))
        return Unit
    }
}

/** The first volume payload shows that volume control works; each payload's mute flag goes to field 11's muted. */
class VolumeCollector(private val src: WebOsLaunchSource, private val session: SessionHandle, kind: Byte) : ContinuationCollector {
    private var seen = false

    override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? {
        if (!seen) src.updateState(session, Availability.Available)
        seen = true
        val status = value as ReadOnlyStringMap
        // getStatus says "mute"; getVolume "muted", or "muteStatus" inside "volumeStatus" on newer TVs.
        val muted = (JsonFields.string(status, "mute") ?: JsonFields.string(status, "muted") ?: JsonFields.jsonObject(status, "volumeStatus")?.let { JsonFields.string(it, "muteStatus") }) == "true"
        val state = src.holder.uiState
        while (true) {
            val current = state.value as RemoteUiState
            if (state.compareAndSet(current, RemoteUiState.copy(current, null, null, null, false, null, null, null, null, null, null, null,
                    PointerStatus.copy(current.controls, muted, null, null, 6), 2047))) break
        }
        return Unit
    }
}

class LaunchPoint(override val id: String, val title: String, val iconUrl: String?, val pinned: Boolean) : Payload

class LaunchPointCache {
    var deviceId: Any? = null
    var launchPoints: Any? = null
}

class InputSource(override val id: String, val name: String) : Payload

class RecognizedApp(val type: Any?)

/** Apps the remote recognises by id; the table is empty. */
object KnownApps {
    val byId: Map<String, RecognizedApp> = emptyMap()
}

class RefreshCallback(src: WebOsLaunchSource, kind: Byte)

/** The debounced input refresh that WebOsLaunchSource mode 2 keeps; nothing triggers it. */
class DelayedAction(scope: CoroutineScope, delay: Long, action: Any)

/** GETs the url: the body bytes, or null for a non-2xx reply or an IOException. */
class TvCertificateCoroutine(private val client: HttpClient, private val url: HttpUrl, completion: Any?, kind: Byte) :
    suspend (CoroutineScope) -> ByteArray? {
    override suspend fun invoke(scope: CoroutineScope): ByteArray? = try {
        client.client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
    } catch (_: IOException) {
        null
    }
}
