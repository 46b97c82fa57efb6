package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.FunctionReferenceImpl

/** A suspend function reference; kind 0 is RemoteController::loadIcon. */
class LoadIconReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    suspend fun invoke(arg: Any?): Any? = (receiver as RemoteController).loadIcon(arg as String)
}

/** Decodes the bytes, sampled down by powers of two while both sides stay at least sizePx. */
class BitmapDecodeTask(private val bytes: ByteArray, private val sizePx: Int, completion: Any?, kind: Int) :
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

/** Loads an icon of sizePx into the produce-state scope: the bitmap a Bundle carries under "icon", or an installed app's icon. */
class AppIconLoader {
    fun fromBundle(scope: CoroutineScope, context: Context, sizePx: Int, bundle: Bundle) {
        @Suppress("DEPRECATION") val icon = bundle.getParcelable<Bitmap>("icon")
        (scope as MutableState).setValue(icon?.let { Bitmap.createScaledBitmap(it, sizePx, sizePx, true) })
    }

    fun fromPackage(scope: CoroutineScope, context: Context, sizePx: Int, name: String) {
        val icon = try {
            context.packageManager.getApplicationIcon(name)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
        (scope as MutableState).setValue(icon?.let {
            val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            it.setBounds(0, 0, sizePx, sizePx)
            it.draw(Canvas(bitmap))
            bitmap
        })
    }
}
