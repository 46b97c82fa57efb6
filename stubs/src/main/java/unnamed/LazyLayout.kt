// Compose lazy layout internals: MeasureResult, grid line and item, item animator, GraphicsContext/GraphicsLayer and the item animation launches
package unnamed

import kotlin.coroutines.Continuation

/** MeasureResult (c, e, f unnamed). */
interface MeasureResult {
    fun getAlignmentLines(): Map<*, *>
    fun placeChildren()
    fun c(): ((Any?, Any?) -> Any?)?
    fun getHeight(): Int
    fun e(): ((Any?) -> Any?)?
    fun f(): ((Any?) -> Any?)?
    fun getWidth(): Int
}

class LazyGridMeasuredLine(@JvmField val mainAxisSizeWithSpacings: Int)

/** Grid item: offset packed (x high, y low). */
class LazyGridMeasuredItem(@JvmField val key: Any?, @JvmField var offset: Long, val mainAxisSizeWithSpacings: Int,
          @JvmField val placeables: List<Any?>, @JvmField val animator: ItemAnimator, @JvmField val nonScrollableItem: Boolean)

/** LazyLayoutItemAnimator. */
class ItemAnimator {
    @JvmField val states = HashMap<Any?, Array<ScrollAnimationState?>>()
    fun getAnimation(index: Int, key: Any?): ScrollAnimationState? = states[key]?.getOrNull(index)
}

class GraphicsContext {
    @JvmField var released = 0
    fun createGraphicsLayer() = GraphicsLayer()
    fun releaseGraphicsLayer(layer: GraphicsLayer) { released++ }
}

class GraphicsLayer {
    var alpha = 1f
}

/** onLayerPropertyChanged. */
interface LayerPropertyChangedCallback

interface FiniteAnimationSpec : AnimationSpec

/** Fade-in: from 0 (when reset) to 1 with spec, the layer following; ends the appearance. */
class AppearanceAnimationLaunch(private val reset: Boolean, private val item: ScrollAnimationState, private val spec: FiniteAnimationSpec, private val layer: GraphicsLayer,
          completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        try {
            if (reset) item.visibilityAnimation.snapTo(0f)
            item.visibilityAnimation.animateTo(1f, spec) { layer.alpha = it as Float }
        } finally {
            item.appearanceInProgressState.value = false
        }
    }
}

/** Kind 0 shows the item at once; kind 2 stops the placement animation, others the visibility one. */
class ItemAnimationLaunch(private val item: ScrollAnimationState, completion: Continuation<Any?>?, private val kind: Byte) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = when (kind.toInt()) {
        0 -> item.visibilityAnimation.snapTo(1f)
        2 -> item.placementDeltaAnimation.stop()
        else -> item.visibilityAnimation.stop()
    }
}
