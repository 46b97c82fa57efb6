// Compose/kotlinx internals TaskAction's kinds reach: lazy grid/list intervals, semantics on views, effects, drawing, placement, grid spans, layers
package unnamed

import android.os.Handler
import android.view.View
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** MutableIntervalList: add(size, interval); each composes every item, keyed by its key. */
class Registry {
    @JvmField val items = ArrayList<Pair<Int, Item>>()
    fun add(size: Int, value: Item) { items.add(size to value) }
    fun each(c: Composer) {
        for ((size, item) in items) for (i in 0 until size) {
            c.startReplaceGroup(item.key?.invoke(i)?.hashCode() ?: i)
            item.content.invoke(i, c, 0)
            c.end(false)
        }
    }
}

/** A lazy interval: key, span, type (index -> value) and the item content (index, composer, changed). */
open class Item(@JvmField val key: ((Any?) -> Any?)?, @JvmField val span: Any?, @JvmField val type: ((Any?) -> Any?)?, @JvmField val content: (Any?, Any?, Any?) -> Any?)

/** LazyListInterval. */
class WebMoteHandler(key: ((Any?) -> Any?)?, type: ((Any?) -> Any?)?, content: (Any?, Any?, Any?) -> Any?) : Item(key, null, type, content)

/** LazyGridIntervalContent (ready = hasCustomSpans); grid is LazyVerticalGrid, one item a line. */
class Host {
    @JvmField val registry = Registry()
    @JvmField var ready = false
    companion object {
        @JvmField val defaultValue: Any? = null
        @JvmStatic fun grid(c: Composer, content: ModuleHost) {
            val host = Host()
            content.apply(host)
            c.push(Ui.column(c), null)
            host.registry.each(c)
            c.pop()
        }
    }
}

/** The span of an item() as (scope, index) -> span. */
class Mapper(private val span: (Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?) = span.invoke(scope)
}

/** items(list): kinds 3 (key) and 4 (type) map an index to the entry's value. */
class ItemAdapter(private val f: (Any?) -> Any?, private val list: List<*>, kind: Byte) : (Any?) -> Any? {
    override fun invoke(index: Any?) = f.invoke(list[index as Int])
}

/** { _ -> contentType } with no content type. */
class Options(kind: Byte) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}

/** Kind 0 hands a value to its sink; kind 2 is item { content() }. */
class Wrapper(private val captured: Any?, kind: Byte) : (Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    override fun invoke(value: Any?) = (captured as (Any?) -> Any?).invoke(value)
    override fun invoke(index: Any?, c: Any?, changed: Any?) = (captured as (Any?, Any?, Any?) -> Any?).invoke(index, c, changed)
}

interface StateSource
interface Sink : (Any?) -> Any?
class Chain(@JvmField val enter: Any?, @JvmField val exit: Any?)

/** SemanticsPropertyReceiver on a view: keeps every value; a description and a click act on the view. */
class Session(private val view: View?) {
    @JvmField val values = HashMap<Key, Any?>()
    fun set(key: Key, value: Any?) {
        values[key] = value
        if (key === Labels.description) view?.contentDescription = value as String
        if (key === ActionKeys.click) view?.setOnClickListener { ((value as ActionEntry).action as () -> Any?).invoke() }
    }
}

class Key(val name: String)
interface Property
class ActionEntry(@JvmField val label: String?, @JvmField val action: Any?)

object Keys {
    @JvmField val ratio = Key("TraversalIndex")
}

object ActionKeys {
    @JvmField val click = Key("OnClick")
}

object Labels {
    @JvmField val properties = arrayOfNulls<Property>(12)
    @JvmField val description = Key("ContentDescription")
    @JvmField val error = Key("Error")
    @JvmStatic fun attach(s: Session, message: String) = s.set(error, message)
    @JvmStatic fun setDescription(s: Session, text: String) = s.set(description, text)
}

class ToggleState(@JvmField val enabled: Boolean)

/** Completion registrations: register on completion (kinds 0, 16), detach (12). */
class Emitter {
    @JvmField val registered = ArrayList<Any?>()
    fun register(handle: Any?) { registered.add(handle) }
    fun detach(handle: Any?) { registered.remove(handle) }
}
interface Subscription
interface Handle
interface Subscriber
class Notifier(@JvmField val target: Emitter)

interface PositionProvider
interface PositionHolder {
    fun setPositionProvider(provider: PositionProvider)
    fun refresh()
}
open class Scope
interface Subject

class TaskOwner(@JvmField var disposable: DisposableHandle?)

/** Where handles attach; a link leads to its anchor. */
class Anchor {
    @JvmField val attached = ArrayList<Any?>()
    fun getAnchor() = this
    companion object {
        @JvmStatic fun attach(anchor: Anchor, handle: Any?) { anchor.attached.add(handle) }
    }
}
class Binding(@JvmField val anchor: Anchor?, @JvmField val link: Anchor?)
class Slot(@JvmField val handle: Any?) {
    @JvmField val items = ArrayList<Any?>()
    @JvmField val queue: Slot = this
}
class QueueItem(value: Any?, @JvmField val queue: Slot)
class QueueEntry(@JvmField val queue: Slot, @JvmField val item: QueueItem)
class ChainNode(@JvmField val owner: Any?, @JvmField val value: Any?, kind: Byte)

data class Positioned(@JvmField val position: Long)
data class Snapshot(@JvmField val data: Positioned)
interface MutableValue { fun setValue(value: Any?) }
fun interface Timeline { fun update(position: Long) }

/** PlacementScope with a density: place puts a child at px. */
class LayoutPlacer(private val density: Float) {
    fun toPx(dp: Float) = Math.round(dp * density)
    fun place(child: Any, x: Int, y: Int, z: Float) = (child as Measured).place(x, y)
    companion object {
        @JvmStatic fun placeAt(p: LayoutPlacer, child: Any, at: Long) = p.place(child, (at shr 32).toInt(), at.toInt(), 0f)
        @JvmStatic fun placeWithLayer(p: LayoutPlacer, child: Any, x: Int, y: Int) = p.place(child, x, y, 0f)
    }
}
class PlacementSpec(@JvmField val withLayer: Boolean, @JvmField val x: Float, @JvmField val y: Float)

interface PathShape
interface Fill
class ShapeHolder(@JvmField val path: PathShape)
class Indicator(@JvmField val active: State, @JvmField val highlighted: State)
interface DrawTarget {
    fun drawContent()
    fun draw(shape: PathShape?, fill: Fill)
}
object DrawUtils {
    @JvmStatic fun drawPath(t: DrawTarget, path: PathShape, fill: Fill, alpha: Float, style: Any?, mask: Int) = t.draw(path, fill)
    @JvmStatic fun drawRect(t: DrawTarget, fill: Fill, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) = t.draw(null, fill)
}

interface Request
interface Response

class FrameScheduler(@JvmField val handler: Handler)
interface Ticker : Runnable

class Tracker {
    @JvmField val entries = ArrayList<TrackedEntry>()
    @JvmField val active = SnapshotMutableStateImpl(false)
}
interface TrackedEntry

/** Grid line configuration: count slots a line, the lines (first item, spans) and each item's span. */
class Spec(@JvmField val count: Int, private val lines: List<Line>, private val spans: IntArray) {
    class Line(@JvmField val firstIndex: Int, @JvmField val spans: List<SpanSize>)
    fun lineOf(line: Int) = lines[line]
    fun spanOf(index: Int) = spans[index]
}
class SpanSize(@JvmField val packed: Long)
class IndexedLimits(@JvmField val index: Int, @JvmField val limits: Any)

/** Child constraints: the fixed width of the span cells from start. */
class LineLayout(@JvmField val spec: Spec, private val cells: IntArray) {
    fun offset(start: Int, span: Int) = (start until start + span).sumOf { cells[it] }.let { SizeLimits.pack(it, it, 0, 0xFFFF) }
}
abstract class ItemMeasurer(@JvmField val placeholder: Any?) {
    abstract fun measure(index: Int, constraints: Long, offset: Int, span: Int, placeholder: Any?): Any?
}

class Pending(@JvmField val owner: StoreOwner?, @JvmField val values: Map<*, *>?, @JvmField val key: StoreKey?) {
    @JvmField val listeners = ArrayList<Any?>()
}
interface StoreOwner
interface StoreKey

class Sizer(private val height: Float) {
    // The text state and its layout are the sizer itself here.
    @JvmField val state: Sizer = this
    @JvmField val layout: Sizer = this
    fun height() = height
}
fun interface AnimatedValue { fun current(): Any? }
class Layer(@JvmField val size: Long) {
    var scaleX = 1f
    var scaleY = 1f
    var transformOrigin = 0L
}
object ScaleMath {
    @JvmStatic fun scaleX(layer: Layer, scale: Float) = scale
    @JvmStatic fun scaleY(layer: Layer, scale: Float) = scale
}
/** TransformOrigin packed as two float bit patterns. */
object Origins {
    @JvmStatic fun of(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

class Layers {
    @JvmField val pending = ArrayList<LayerEntry>()
}
class LayerEntry(@JvmField val value: Any?, @JvmField val composition: Resumable)

interface Task { fun cancel(cause: Any?) }
class TaskImpl(private val job: Job) : Task {
    override fun cancel(cause: Any?) = job.cancel(null)
}
fun interface Responder { fun respond(reply: Reply) }
interface Reply
