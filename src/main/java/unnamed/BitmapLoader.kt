package unnamed

import android.graphics.Bitmap
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext

object BitmapLoader {
    /**
     * The cache size is 8 * 1024 * 1024 = 8388608, in whatever units BitmapCache counts.
     */
    val memoryCache = BitmapCache(8 * 1024 * 1024)
    val failureTimestamps = ConcurrentHashMap<String, Long>()
    private val BLACKLIST_DURATION_MS = 30_000L // 30 segundos

    suspend fun loadBitmap(url: String, sizePx: Int, loader: LoadIconReference): Bitmap? {
        // 1. Verificar caché de memoria
        (memoryCache.get(url) as Bitmap?)?.let { return it }

        // 2. Verificar si la URL está en la "lista de espera" por fallos recientes
        val lastFailure = failureTimestamps[url]
        // A URL that failed within the last 30 s returns null without reloading. For example, a
        // failure at 100000 ms and a request at 120000 ms is still skipped.
        if (lastFailure != null && (SystemClock.elapsedRealtime() - lastFailure < BLACKLIST_DURATION_MS)) {
            return null
        }

        val bytes = loader.invoke(url) as ByteArray?
        val bitmap = bytes?.let { data ->
            withContext(kotlinx.coroutines.Dispatchers.Default, BitmapDecodeTask(data, sizePx, null, 0))
        }

        if (bitmap == null) {
            // Registrar fallo
            failureTimestamps[url] = SystemClock.elapsedRealtime()
        } else {
            // Si tuvo éxito, limpiar fallos anteriores y cachear
            failureTimestamps.remove(url)
            memoryCache.put(url, bitmap)
        }

        return bitmap
    }
}
