// OkHttp under the obfuscated names: zr0 = HttpUrl.Builder (a, d, e, f on HttpUrl), zp1 = OkHttpClient (w = call timeout ms), pg3.b = Long to Int
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class zr0(private var b: HttpUrl.Builder = HttpUrl.Builder()) {
    fun c(base: HttpUrl?, input: String) {
        b = input.toHttpUrl().newBuilder()
    }

    fun e(scheme: String) = b.scheme(scheme)
    fun d(port: Int) = b.port(port)
    fun a(): HttpUrl = b.build()
}

val HttpUrl.a: String get() = scheme
val HttpUrl.d: String get() = host
val HttpUrl.e: Int get() = port
fun HttpUrl.f() = zr0(newBuilder())

class zp1(builder: Builder) {
    @JvmField val client: OkHttpClient = builder.b.callTimeout(builder.w.toLong(), TimeUnit.MILLISECONDS).build()

    fun a() = Builder(client.newBuilder()).also { it.w = client.callTimeoutMillis }

    class Builder(@JvmField val b: OkHttpClient.Builder) {
        @JvmField var w = 0
    }
}

object pg3 {
    @JvmStatic fun b(v: Long): Int = v.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
}
