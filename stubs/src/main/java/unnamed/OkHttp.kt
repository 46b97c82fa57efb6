// OkHttp joins: HttpUrl.Builder.parse (internal in OkHttp 4), HttpClient = an OkHttpClient built with a call timeout in ms, clampToInt = Long to Int
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

fun HttpUrl.Builder.parse(base: HttpUrl?, input: String): HttpUrl.Builder = HttpUrlParser.parse(this, base, input)

class HttpClient(builder: Builder) {
    @JvmField val client: OkHttpClient = builder.okHttp.callTimeout(builder.callTimeout.toLong(), TimeUnit.MILLISECONDS).build()

    fun newBuilder() = Builder(client.newBuilder()).also { it.callTimeout = client.callTimeoutMillis }

    class Builder(@JvmField val okHttp: OkHttpClient.Builder) {
        @JvmField var callTimeout = 0
    }
}

fun clampToInt(v: Long): Int = v.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
