// android.util.LruCache as xd (sized in bitmap bytes) and the decode dispatcher o70.a
package unnamed

import android.graphics.Bitmap
import android.util.LruCache
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class xd(maxSize: Int) : LruCache<Any, Any>(maxSize) {
    override fun sizeOf(key: Any, value: Any) = (value as? Bitmap)?.byteCount ?: 1
}

object o70 {
    @JvmField val a: CoroutineContext = Dispatchers.Default
}
