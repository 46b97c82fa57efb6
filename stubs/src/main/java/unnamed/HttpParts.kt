// Collaborators of ForwardingSource (OkHttp's HTTP/1 body source): okio Source/Buffer reading, OkHttp headers, URL and cookie jar
package unnamed

import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.internal.http.receiveHeaders

interface DataSource {
    fun getTimeout(): t03
    fun read(byteCount: Long, sink: DataBuffer): Long
}

class DataBuffer(@JvmField val buffer: okio.Buffer = okio.Buffer())

class RawSource(@JvmField val source: okio.Source, private val limit: t03 = t03()) {
    fun timeout() = limit
}

class BufferedInput(@JvmField val raw: RawSource) {
    fun read(byteCount: Long, sink: DataBuffer): Long = raw.source.read(sink.buffer, byteCount)
}

class Carrier(@JvmField val source: Any)

class Link {
    @JvmField var noNewStreams = false
    fun noNewStreams() { noNewStreams = true }
}

class HeaderList(@JvmField val headers: Headers) {
    fun size() = headers.size
}

class RequestUrl(@JvmField val url: HttpUrl)

interface CookieStore : CookieJar

class ClientConfig(@JvmField val cookieStore: CookieStore?)

object CookieSupport {
    @JvmStatic fun receiveHeaders(store: CookieStore, url: RequestUrl, headers: HeaderList) = store.receiveHeaders(url.url, headers.headers)
}

class HttpCodec(@JvmField val carrier: Carrier, @JvmField val link: Link, @JvmField val client: ClientConfig?) {
    @JvmField var state = 0

    companion object {
        @JvmField val NO_TRAILERS = HeaderList(Headers.headersOf())
    }
}
