package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/** A suspend function reference; kind 0 is r43::loadIcon. */
class xe(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    xl0(arity, receiver, owner, name, signature, flags) {
    suspend fun g(arg: Any?): Any? = (g as r43).loadIcon(arg as String)
}

/** Decodes the bytes, sampled down by powers of two while both sides stay at least sizePx. */
class wd(private val bytes: ByteArray, private val sizePx: Int, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        while (sizePx > 0 && minOf(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= sizePx) options.inSampleSize *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }
}

/** Placeholder for the loader LoadIconCoroutine modes 1 and 2 hand their work to (another issue brings it). */
class qn0 {
    fun c(scope: y00, context: Context, sizePx: Int, bundle: Bundle) {}

    fun b(scope: y00, context: Context, sizePx: Int, name: String) {}
}
