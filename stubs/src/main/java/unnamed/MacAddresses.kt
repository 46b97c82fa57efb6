// The app's MAC-address normaliser
package unnamed

object MacAddresses {
    @JvmStatic fun normalize(mac: String): String = mac.lowercase().filter { it.isLetterOrDigit() }.chunked(2).joinToString(":")
}
