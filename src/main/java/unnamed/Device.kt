/*
 * Device keeps one TV's record; toJson and fromJson turn it into a map with enum names and back,
 * and copy changes fields while keeping the id. DeviceUpdate applies one field change chosen by
 * its kind and returns a new Device. DeviceRepository loads every stored record into an id-keyed
 * map when constructed and replaces entries through copy. After each change it writes the whole
 * list back as one JSON string. The selected id lives both in preferences and in a state flow.
 */
package unnamed

import android.content.SharedPreferences

/** A TV the app knows; its MACs (stored as wakeAddress and altWakeAddress) are the wake addresses. */
class Device(
    @JvmField val id: String,
    @JvmField val address: String?,
    val name: String?,
    @JvmField val wiredMacAddress: String?,
    @JvmField val wifiMacAddress: String?,
    val clientKey: String?,
    val pinnedAppIds: List<String>,
    val pointerAvailability: Availability,
    val volumeAvailability: Availability,
) {
    /**
     * There is no id parameter, so every copy keeps the id and it stays valid as the repository's
     * map key.
     */
    fun copy(
        address: String? = this.address, name: String? = this.name, wiredMacAddress: String? = this.wiredMacAddress,
        wifiMacAddress: String? = this.wifiMacAddress, clientKey: String? = this.clientKey,
        pointerAvailability: Availability = this.pointerAvailability, volumeAvailability: Availability = this.volumeAvailability,
        pinnedAppIds: List<String> = this.pinnedAppIds,
    ) = Device(id, address, name, wiredMacAddress, wifiMacAddress, clientKey, pinnedAppIds, pointerAvailability, volumeAvailability)

    /**
     * Availabilities are written by enum name, which fromJson reads back with valueOf.
     */
    fun toJson() = mapOf("id" to id, "address" to address, "name" to name, "wakeAddress" to wiredMacAddress,
        "altWakeAddress" to wifiMacAddress, "clientKey" to clientKey, "pinnedAppIds" to pinnedAppIds,
        "pointer" to pointerAvailability.name, "volume" to volumeAvailability.name)

    companion object {
        // A record without an id throws. A missing pointer or volume entry becomes Unknown, and
        // each pinned id must be a primitive with non-null content.
        fun fromJson(o: ReadOnlyStringMap) = Device(
            JsonFields.string(o, "id")!!, JsonFields.string(o, "address"), JsonFields.string(o, "name"), JsonFields.string(o, "wakeAddress"), JsonFields.string(o, "altWakeAddress"),
            JsonFields.string(o, "clientKey"), JsonFields.jsonArray(o, "pinnedAppIds").map { (it as Prim).content!! },
            Availability.valueOf(JsonFields.string(o, "pointer") ?: "Unknown"), Availability.valueOf(JsonFields.string(o, "volume") ?: "Unknown"),
        )
    }
}

/**
 * Kind 0 stores pointer availability, 1 volume availability, 2 the client key, 3 the MACs (null keeps a known one), 4 pins
 * the app id or unpins a pinned one.
 */
class DeviceUpdate(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Byte) {
    /**
     * For kinds that take one value; b stays null.
     */
    constructor(a: Any?, kind: Byte) : this(a, null, kind)

    /**
     * Kind 3 and any kind not listed here fall through to the MAC branch.
     */
    fun apply(d: Device): Device = when (kind.toInt()) {
        0 -> d.copy(pointerAvailability = a as Availability)
        1 -> d.copy(volumeAvailability = a as Availability)
        2 -> d.copy(clientKey = a as String?)
        // Toggles membership: with pins [a], applying a gives [] and applying b gives [a, b].
        4 -> (a as String).let { d.copy(pinnedAppIds = if (it in d.pinnedAppIds) d.pinnedAppIds - it else d.pinnedAppIds + it) }
        else -> d.copy(wiredMacAddress = a as String? ?: d.wiredMacAddress, wifiMacAddress = b as String? ?: d.wifiMacAddress)
    }
}

/** The known TVs and the selected one, kept as JSON in SharedPreferences. */
class DeviceRepository(private val preferences: SharedPreferences) {
    /**
     * Insertion order keeps all() and the saved list in load and discovery order.
     */
    private val devices = LinkedHashMap<String, Device>()

    @JvmField val selectedId = StateFlowImpl(preferences.getString("selected_device_id", null))

    init {
        // If a stored list repeats an id, the last record for that id wins.
        for (stored in JsonText.parse(preferences.getString("devices", "[]")!!) as JsonArray) Device.fromJson(stored as ReadOnlyStringMap).let { devices[it.id] = it }
    }

    /**
     * Returns a snapshot, so callers can iterate while the map changes.
     */
    @Synchronized fun all(): List<Device> = devices.values.toList()

    /**
     * A null or unknown id gives null.
     */
    @Synchronized fun find(id: String?): Device? = devices[id]

    fun selected(): Device? = find(selectedId.value as String?)

    @Synchronized fun update(id: String, update: DeviceUpdate) {
        // An unknown id is ignored, and nothing is saved.
        val device = devices[id] ?: return
        devices[id] = update.apply(device)
        save()
    }

    /** Adds or refreshes a discovered TV; its address is its id. */
    @Synchronized fun upsertDiscovered(address: String, name: String?) {
        val old = devices[address]
        // An existing TV keeps its MACs, key, pins and availability; only a non-null name replaces
        // the old one.
        devices[address] = old?.copy(name = name ?: old.name)
            ?: Device(address, address, name, null, null, null, emptyList(), Availability.Unknown, Availability.Unknown)
        save()
        // The first TV discovered while nothing is selected becomes the selection.
        if (selectedId.value == null) select(address)
    }

    fun select(id: String?) {
        // The preference is written before the flow changes; apply commits it asynchronously.
        preferences.edit().putString("selected_device_id", id).apply()
        selectedId.updateState(null, id)
    }

    private fun save() {
        // Rewrites the full list each time, not just the changed record.
        preferences.edit().putString("devices", jsonOf(devices.values.map { it.toJson() }).toString()).apply()
    }
}
