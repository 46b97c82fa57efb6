// Collaborators of ForwardingSource (OkHttp's HTTP/1 body source): okio Source reading, the exchange's carrier, connection, client and state
package unnamed

import okhttp3.CookieJar
import okhttp3.Headers
import okio.Buffer
import okio.Source
import okio.Timeout

interface DataSource {
    fun getTimeout(): Timeout
    fun read(byteCount: Long, sink: Buffer): Long
}

class BufferedInput(@JvmField val raw: Source) {
    fun read(byteCount: Long, sink: Buffer): Long = raw.read(sink, byteCount)
}

class Carrier(@JvmField val source: Any)

class Link {
    @JvmField var noNewStreams = false
    fun noNewStreams() { noNewStreams = true }
}

class ClientConfig(@JvmField val cookieStore: CookieJar?)

class HttpCodec(@JvmField val carrier: Carrier, @JvmField val link: Link, @JvmField val client: ClientConfig?) {
    @JvmField var state = 0

    companion object {
        @JvmField val NO_TRAILERS = Headers.headersOf()
    }
}
