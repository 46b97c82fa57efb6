package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

class LoadIconCoroutine : suspend (Any?) -> Unit {
    /**
     * Each constructor fixes mode, and invoke casts payload and source according to it.
     */
    private val mode: Byte
    private val payload: Any?
    private val sizeInPixels: Int
    /**
     * Holds the remote in mode 0, the Bundle in mode 1 and the Context in mode 2.
     */
    private val source: Any?
    private val owner: Any?

    constructor(
        iconUrl: kotlin.String?,
        sizeInPixels: kotlin.Int,
        remote: RemoteController
    ) {
        mode = 0
        payload = iconUrl
        this.sizeInPixels = sizeInPixels
        this.source = remote
        owner = null
    }

    constructor(loader: AppIconLoader, context: Context, sizeInPixels: Int, bundle: Bundle) {
        mode = 1
        owner = loader
        payload = context
        this.sizeInPixels = sizeInPixels
        source = bundle
    }

    /**
     * Context and String go into the opposite fields from mode 1, and invoke casts them back the
     * same way.
     */
    constructor(loader: AppIconLoader, context: Context, sizeInPixels: Int, s: String) {
        mode = 2
        owner = loader
        source = context
        this.sizeInPixels = sizeInPixels
        payload = s
    }

    // Mode 0 loads the icon into the given state, modes 1 and 2 hand the work to AppIconLoader
    override suspend fun invoke(value: Any?) {
        if (mode == 0.toByte()) {
            val setter = value as MutableState
            val iconUrl = payload as String?
            var bitmap: Bitmap? = null

            // A null icon url still calls finishLoad, which sets the value to null.
            if (iconUrl != null) {
                val remote = source as RemoteController
                // A cache hit avoids building the loader, although loadBitmap would check the
                // cache again anyway.
                bitmap = BitmapLoader.memoryCache.get(iconUrl) as Bitmap?
                if (bitmap == null) {
                    val loader = LoadIconReference(
                        2, remote, RemoteController::class.java,
                        "loadIcon",
                        "loadIcon(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        0.toByte()
                    )
                    bitmap = BitmapLoader.loadBitmap(iconUrl, sizeInPixels, loader)
                }
            }
            finishLoad(setter, bitmap)
            return
        }
        if (mode == 1.toByte()) {
            (this.owner as AppIconLoader).fromBundle(value as CoroutineScope, this.payload as Context, sizeInPixels, this.source as Bundle)
            return
        }
        (this.owner as AppIconLoader).fromPackage(value as CoroutineScope, this.source as Context, sizeInPixels, this.payload as kotlin.String)
    }
    private fun finishLoad(l: MutableState, value: Bitmap?) {
        l.value = value
    }
}
