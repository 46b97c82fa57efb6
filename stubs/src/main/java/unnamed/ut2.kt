// Merged statics: o normalises a MAC address (app code; c is Compose's pack of two floats)
package unnamed

object ut2 {
    @JvmStatic fun c(x: Float, y: Float) = rp1.pack(x, y)
    @JvmStatic fun o(mac: String): String = mac.lowercase().filter { it.isLetterOrDigit() }.chunked(2).joinToString(":")
}
