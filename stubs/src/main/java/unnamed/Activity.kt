// androidx.activity/lifecycle stand-in over android.app.Activity: lifecycle, result registry, request-code sequence, edge-to-edge, view-tree owners
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.canapestudio.webmote.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/** ComponentActivity: moves its lifecycle state and owns the activity scope (cancelled on destroy). */
open class BaseActivity : Activity() {
    @JvmField val activityResultRegistry = ActivityResultRegistry(this)
    @JvmField val lifecycleRegistry = LifecycleRegistry()
    @JvmField val nextRequestCode = AtomicInteger()
    @JvmField val scope = CoroutineScope(SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate)
    /** BackHandler: what the back key does instead of finishing, while set. */
    @JvmField var onBack: (() -> Any?)? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBack?.invoke() ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.state = LifecycleState.CREATED
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.state = LifecycleState.STARTED
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.state = LifecycleState.RESUMED
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.state = LifecycleState.STARTED
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.state = LifecycleState.CREATED
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.state = LifecycleState.DESTROYED
        scope.cancel()
    }
}

enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

class LifecycleRegistry {
    @JvmField var state = LifecycleState.INITIALIZED
    private val observers = ArrayList<Any>()

    /**
     * Observers are only stored and are never told of state changes, unlike androidx, which moves
     * each one to the current state.
     */
    fun addObserver(observer: Any) {
        observers.add(observer)
    }
}

class LifecycleHolder(@JvmField val lifecycle: LifecycleRegistry) {
    @JvmField val observers = ArrayList<Any>()
}

class ActivityResultRegistry(@JvmField val activity: Activity) {
    @JvmField val codeToKey: MutableMap<Int, String> = HashMap()
    @JvmField val keyToCode = LinkedHashMap<String, Int>()
    @JvmField val pendingResults = LinkedHashMap<String, LifecycleHolder>()
}

/** The lifecycle observer register() adds; results are not delivered. */
class RegisterCallback(registry: ActivityResultRegistry, key: String, callback: ResultCallback, contract: ResultContract)

/** Kind 22: RequestPermission. */
class ResultContract(@JvmField val kind: Byte)

/** Kind 29: a result callback that ignores the result. */
class ResultCallback(@JvmField val kind: Byte)

/** ActivityResultLauncher: launching a permission request asks the activity with the key's request code. */
class ActivityLauncher(private val registry: ActivityResultRegistry, private val key: String, contract: ResultContract, kind: Byte) {
    /**
     * Always requests, whereas an androidx RequestPermission launch returns at once when the
     * permission is already granted.
     */
    fun launch(input: Any?) {
        registry.activity.requestPermissions(arrayOf(input as String), registry.keyToCode[key]!!)
    }
}

/** Request-code candidates: random codes from 65536 up. */
class IdSequenceSource(kind: Byte) : () -> Any? {
    override fun invoke(): Any = Random.nextInt(2147418112) + 65536
}

/** Kind 25: the next candidate ignores the previous one. */
class Predicate(private val source: () -> Any?, kind: Byte) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = source.invoke()
}

class FilteredSequence(private val first: () -> Any?, private val next: (Any?) -> Any?, kind: Byte) : Sequence<Any> {
    override fun iterator() = generateSequence({ first.invoke() }) { next.invoke(it) }.iterator()
}

class SequenceIterable(private val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator() = sequence.iterator()
}

object EdgeToEdge {
    @JvmField val lightScrim = android.graphics.Color.argb(0xe6, 0xff, 0xff, 0xff)
    @JvmField val darkScrim = android.graphics.Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    @JvmField var styler: BaseStyler? = null
}

open class BaseStyler {
    open fun apply(window: Window) {}
}

/**
 * These keep the empty apply, so the window is untouched; the androidx stylers stop decor fitting
 * and set the bar colors.
 */
class Api28Styler : BaseStyler()
class Api29Styler : BaseStyler()
class Api30Styler : BaseStyler()
class Api35Styler : BaseStyler()

/** Kind 13: detectDarkMode. */
class ScrimProvider(kind: Byte) : (Any?) -> Any? {
    override fun invoke(a: Any?): Any? = (a as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

class SystemBarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: ScrimProvider)

/** Sets the system bar styles up (nothing to do on the stand-in's window). */
class EdgeToEdgeApplier(styler: BaseStyler, statusBar: SystemBarStyle, navigationBar: SystemBarStyle, activity: Activity, decor: View) : Runnable {
    override fun run() {}
}

class StyleOverlayView(applier: EdgeToEdgeApplier, context: Context) : View(context)

object LayoutDefaults {
    @JvmField val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

object ViewTreeViewModelStore {
    /**
     * Reads this view's own tag only, while androidx also searches its parents.
     */
    @JvmStatic fun getViewModelStoreOwner(view: View): Any? = view.getTag(R.id.view_tree_view_model_store_owner)
}

object ViewTreeSavedState {
    /**
     * Checks this view only; androidx also searches parents.
     */
    @JvmStatic fun getSavedStateRegistryOwner(view: View): Any? = view.getTag(R.id.view_tree_saved_state_registry_owner)
}
