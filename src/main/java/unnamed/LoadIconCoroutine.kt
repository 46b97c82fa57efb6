package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

class LoadIconCoroutine : suspend (Any?) -> Unit {
    /**
     * Each constructor fixes mode, and invoke casts payload and iconSize according to it.
     */
    private val mode: Byte
    private val payload: Any?
    private val extra: Int
    /**
     * Holds r in mode 0, the Bundle in mode 1 and the Context in mode 2.
     */
    private val iconSize: Any?
    private val owner: Any?

    constructor(
        `packageName`: kotlin.String?,
        sizeInPixels: kotlin.Int,
        r: r43
    ) {
        mode = 0
        payload = `packageName`
        extra = sizeInPixels
        this.iconSize = r
        owner = null
    }

    constructor(qn: qn0, context: Context, sizeInPixels: Int, bundle: Bundle) {
        mode = 1
        owner = qn
        payload = context
        extra = sizeInPixels
        iconSize = bundle
    }

    /**
     * Context and String go into the opposite fields from mode 1, and invoke casts them back the
     * same way.
     */
    constructor(qn: qn0, context: Context, sizeInPixels: Int, s: String) {
        mode = 2
        owner = qn
        iconSize = context
        extra = sizeInPixels
        payload = s
    }

    // Mode 0 loads the icon into the given state, modes 1 and 2 hand the work to qn0
    override suspend fun invoke(value: Any?) {
        if (mode == 0.toByte()) {
            val setter = value as MutableState
            val `packageName` = payload as String?
            var bitmap: Bitmap? = null

            // A null package name still calls finishLoad, which sets the value to null.
            if (`packageName` != null) {
                val r = iconSize as r43
                // A cache hit avoids building the loader, although loadBitmap would check the
                // cache again anyway.
                bitmap = BitmapLoader.memoryCache.get(`packageName`) as Bitmap?
                if (bitmap == null) {
                    val samFromFun = xe(
                        2, r, r43::class.java,
                        "loadIcon",
                        "loadIcon(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        0.toByte()
                    )
                    bitmap = BitmapLoader.loadBitmap(`packageName`, extra, samFromFun)
                }
            }
            finishLoad(setter, bitmap)
            return
        }
        if (mode == 1.toByte()) {
            (this.owner as qn0).c(value as CoroutineScope, this.payload as Context, extra, this.iconSize as Bundle)
            return
        }
        (this.owner as qn0).b(value as CoroutineScope, this.iconSize as Context, extra, this.payload as kotlin.String)
    }
    private fun finishLoad(l: MutableState, value: Bitmap?) {
        l.value = value
    }
}
