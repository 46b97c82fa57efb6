// Merged statics: o normalises a MAC address (app code; Compose's c packs two floats and belongs here too)
package unnamed

object ut2 {
    @JvmStatic fun o(mac: String): String = mac.lowercase().filter { it.isLetterOrDigit() }.chunked(2).joinToString(":")
}
