// Compose lazy layout internals: MeasureResult (cg1), line and item (x51, w51), item animator, GraphicsContext/Layer (no0, oo0) and the item animation launches (t61, r61)
package unnamed

import kotlin.coroutines.Continuation

/** MeasureResult: a alignment lines, b place children, d height, g width. */
interface cg1 {
    fun a(): Map<*, *>
    fun b()
    fun c(): ml0?
    fun d(): Int
    fun e(): il0?
    fun f(): il0?
    fun g(): Int
}

/** Grid line: g its main-axis size with spacings. */
class x51(@JvmField val g: Int)

/** Grid item: b key, u packed offset (x high, y low), g placeables, j its animator, x non-scrollable; j() main-axis size with spacings. */
class w51(@JvmField val b: Any?, @JvmField var u: Long, private val size: Int, @JvmField val g: List<Any?>,
          @JvmField val j: ItemAnimator, @JvmField val x: Boolean) {
    fun j() = size
}

/** LazyLayoutItemAnimator: a(placeable, key) the animation of one placeable. */
class ItemAnimator {
    @JvmField val states = HashMap<Any?, Array<ScrollAnimationState?>>()
    fun a(index: Int, key: Any?): ScrollAnimationState? = states[key]?.getOrNull(index)
}

/** GraphicsContext: b creates a layer, a releases it. */
class no0 {
    @JvmField var released = 0
    fun b() = oo0()
    fun a(layer: oo0) { released++ }
}

/** GraphicsLayer: e sets alpha. */
class oo0 {
    @JvmField var alpha = 1f
    fun e(alpha: Float) { this.alpha = alpha }
}

/** onLayerPropertyChanged. */
interface i31

/** FiniteAnimationSpec. */
interface rg0 : oc

/** Fade-in: from 0 (when reset) to 1 with spec, the layer following; ends the appearance. */
class t61(private val reset: Boolean, private val item: ScrollAnimationState, private val spec: rg0, private val layer: oo0,
          completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        try {
            if (reset) item.scaleAnimatable.snapTo(0f)
            item.scaleAnimatable.animateTo(1f, spec) { layer.e(it as Float) }
        } finally {
            item.collapsedState.value = false
        }
    }
}

/** Kind 0 shows the item at once; kind 2 stops the placement animation, others the visibility one. */
class r61(private val item: ScrollAnimationState, completion: Continuation<Any?>?, private val kind: Byte) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = when (kind.toInt()) {
        0 -> item.scaleAnimatable.snapTo(1f)
        2 -> item.offsetAnimatable.stop()
        else -> item.scaleAnimatable.stop()
    }
}
