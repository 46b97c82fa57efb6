package unnamed

import kotlinx.coroutines.CoroutineScope

/** A list entry a tap sends: a launch point's or an input's id. */
interface Payload {
    val id: String
}

/** Where a tapped entry goes: the SSAP uri and the payload key its id travels under. */
class Destination(@JvmField val ssap: SsapClient, @JvmField val uri: String, @JvmField val key: String)

/** Kind 5: sends the tapped entry to its destination. */
class Runner(private val payload: Payload, private val to: Destination, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        to.ssap.request(RequestParams(jsonOf(mapOf(to.key to payload.id)) as ReadOnlyStringMap), to.uri)
}

/** What a list item needs: the tap (TaskAction kind 8) and the remote for icons. */
class Renderer(@JvmField val onClick: ModuleHost, @JvmField val remote: RemoteController)

/** A long press on an app: pins it on the selected TV, or unpins it, and reorders the list at once. */
class PinToggle(private val remote: RemoteController, private val app: LaunchPoint) : () -> Any? {
    override fun invoke(): Any? {
        val devices = remote.connection.devices
        val device = devices.selected() ?: return Unit
        devices.update(device.id, DeviceUpdate(app.id, 4.toByte()))
        remote.launchSource.filterLaunchPoints(device.id)
        return Unit
    }
}

/** One entry's tap. */
class FlushHandler(private val onClick: ModuleHost, private val entry: Any?) {
    fun flush() = onClick.apply(entry)
}

/** Kind 4: the semantics click, handled. */
class Invoker(private val status: FlushHandler, kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        status.flush()
        return true
    }
}

/** The list grid's lambdas: 16 content type (none), 17 the header's span (the whole line), 18 an entry's key. */
class Factory(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        18 -> (value as Payload).id
        17 -> Int.MAX_VALUE
        else -> null
    }
}

/** Kind 0: the list's header, a spacer above the entries. */
class ItemContent(kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(index: Any?, c: Any?, changed: Any?): Any? {
        Ui.empty(c as Composer)
        return Unit
    }
}

