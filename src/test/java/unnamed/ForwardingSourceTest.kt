/*
 * Checks ForwardingSource over an HttpCodec built directly around a source, with the codec's state
 * preset to 5. It covers a normal read, closing the body with trailers, and a read that fails.
 */
package unnamed

import okhttp3.Cookie
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import okhttp3.CookieJar
import okio.Buffer
import okio.Timeout

class ForwardingSourceTest {
    private val url = "http://127.0.0.1/".toHttpUrl()

    private fun codec(raw: okio.Source, jar: CookieJar?) =
        HttpCodec(Carrier(BufferedInput(raw)), Link(), ClientConfig(jar)).apply { state = 5 }

    @Test fun readsBodyHandsTrailersToCookieJarAndClosesOnFailure() {
        val saved = ArrayList<Cookie>()
        val jar = object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { saved += cookies }
            override fun loadForRequest(url: HttpUrl) = emptyList<Cookie>()
        }
        val ok = codec(okio.Buffer().writeUtf8("hello"), jar)
        val body = object : ForwardingSource(ok, url) {}
        val sink = Buffer()
        assertEquals(5L, body.read(100, sink))
        assertEquals("hello", sink.readUtf8())
        // Only the first closeBody passes its Set-Cookie trailers to the jar; the second call
        // leaves the saved cookies unchanged.
        body.closeBody(headersOf("Set-Cookie", "a=1"))
        body.closeBody(headersOf("Set-Cookie", "b=2"))
        assertEquals(listOf("a" to "1"), saved.map { it.name to it.value })
        // Closing moves the codec to state 6 and sets the timeout delegate back to Timeout.NONE.
        assertEquals(6, ok.state)
        assertSame(Timeout.NONE, body.timeoutState.delegate)

        val failing = object : okio.Source {
            override fun read(sink: okio.Buffer, byteCount: Long): Long = throw IOException("reset")
            override fun timeout() = okio.Timeout.NONE
            override fun close() {}
        }
        val broken = codec(failing, null)
        assertThrows(IOException::class.java) { object : ForwardingSource(broken, url) {}.read(1, Buffer()) }
        // A failed read rethrows the IOException, stops new streams on the link, and also leaves
        // the codec in state 6.
        assertTrue(broken.link.noNewStreams)
        assertEquals(6, broken.state)
    }
}
