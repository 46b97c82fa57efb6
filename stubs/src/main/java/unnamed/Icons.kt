// android.util.LruCache sized in bitmap bytes
package unnamed

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache(maxSize: Int) : LruCache<Any, Any>(maxSize) {
    override fun sizeOf(key: Any, value: Any) = (value as? Bitmap)?.byteCount ?: 1
}
