package unnamed

import android.content.ContextWrapper
import android.view.View
import android.view.accessibility.AccessibilityNodeProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class FragmentsTest {
    private suspend fun until(check: () -> Boolean) = withTimeout(3000) { while (!check()) delay(5) }

    @Test
    fun suspendDispatchTicksAndRedrawsOnSignals() = runBlocking {
        val ticks = AtomicInteger()
        val settings = SettingsRef(ni2(5))
        val periodic = fc1(settings) { if (ticks.incrementAndGet() == 2) settings.b = ni2(1) }
        val magnifier = he1()
        val updates = AtomicInteger()
        magnifier.J = Channel(Channel.CONFLATED)
        magnifier.E = fy1 { updates.incrementAndGet() }
        val jobs = listOf(launch { SuspendDispatch(periodic, 0)(this) }, launch { SuspendDispatch(magnifier, 1)(this) })
        until { ticks.get() >= 4 }
        magnifier.J!!.send(Unit)
        until { updates.get() == 1 }
        magnifier.J!!.send(Unit)
        until { updates.get() == 2 }
        jobs.forEach { it.cancel() }
    }

    @Test
    fun inputPollingScrollsAndStops() = runBlocking {
        val logic = sd2()
        val host = kd2(logic)
        val step = rp1.pack(1f, 2f)
        assertEquals(step, (InputPollingCoroutine(host)(rp1(step)) as rp1).a)
        InputPollingCoroutine(host, step, 1)(null)
        assertEquals(rp1.pack(2f, 4f), logic.offset)
        InputPollingCoroutine(host, 7L, 2)(null)
        assertEquals(7L to true, logic.stoppedVelocity to logic.stoppedByWheel)
        InputPollingCoroutine(host, 8L, 3)(null)
        assertEquals(8L to false, logic.stoppedVelocity to logic.stoppedByWheel)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun timeoutRetryStartsTheDragAndAnimatesTheSize() = runBlocking {
        var started: Long? = null
        val drag = ma0(nl0 { scope, point, _ -> started = (point as rp1).a.also { assertTrue(scope is CoroutineScope) }; Unit })
        launch(block = TimeoutRetryCoroutine(drag, 42L, null) as suspend CoroutineScope.() -> Unit).join()
        assertEquals(42L, started)

        val size = jb(xw0(0L), uf1.IntSize, null, 12)
        val target = (30L shl 32) or 60L
        launch(block = TimeoutRetryCoroutine(tm2(size), target, vm2(Tween(60)), null) as suspend CoroutineScope.() -> Unit).join()
        assertEquals(xw0(target), size.d())
    }

    @Test
    fun scrollAnimationStateFadesInThenReleasesItsLayer() = runBlocking {
        val pool = no0()
        val item = ScrollAnimationState(this, pool, null)
        val layer = item.animation!!
        item.start = Tween(50)
        item.startAnimation()
        assertEquals(0f, layer.alpha)
        until { item.collapsedState.value == false }
        assertEquals(1f, layer.alpha)
        item.reset()
        assertEquals(1, pool.released)
        assertEquals(null, item.animation)
    }

    @Test
    fun floatAnimationDecaysToRest() = runBlocking {
        val animation = FloatAnimation(Tween(50))
        var moved = 0f
        animation.velocity = 1f
        animation.animateToZero({ moved += it }, sg(null, null, null, 0))
        assertEquals(0f, animation.velocity)
        assertEquals(1f, moved, 1e-4f)
        withContext(pi1(0f)) {
            animation.velocity = 2f
            animation.animateToZero({ moved += it }, sg(null, null, null, 0))
        }
        assertEquals(3f, moved, 1e-4f)
    }

    @Test
    fun pollAndActionCoroutinesRunTheirHost() = runBlocking {
        val task = PollingTask()
        PollCoroutine(task)
        task.client = PollClientImpl()
        task.pending = PollRequest("a", mz2(7))
        PollCoroutine(task)
        assertEquals(listOf("a" to 7L), (task.client as PollClientImpl).sent)
        assertEquals(2 to true, task.refreshes to task.done)
        val calls = ArrayList<String>()
        val host = object : ActionHost {
            override fun performPrimaryAction() { calls += "primary" }
            override fun performSecondaryAction() { calls += "secondary" }
        }
        ActionCoroutine(host, 0)
        ActionCoroutine(host, 1)
        assertEquals(listOf("primary", "secondary"), calls)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun suspendBlockLambdaDetectsADrag() = runBlocking {
        val calls = ArrayList<String>()
        val node = cu2 { }
        node.config = ViewConfiguration.get(RuntimeEnvironment.getApplication())
        val k = node.config!!.scaledTouchSlop / 8f
        val handler = object : GestureHandler {
            override fun onDragStart(position: Long) { calls += "start ${rp1.x(position)}" }
            override fun onDrag(change: SensorSample, amount: Long) { calls += "drag ${rp1.x(amount)}" }
            override fun onDragEnd() { calls += "end" }
        }
        val job = launch(block = SuspendBlockLambda(node, handler, null, 2) as suspend CoroutineScope.() -> Unit)
        var last = 0f
        for ((x, down) in listOf(0f to true, 5 * k to true, 12 * k to true, 15 * k to true, 15 * k to false)) {
            val change = PointerSample(1, 0, rp1.pack(x, 0f), down, 1).also { it.previousPosition = rp1.pack(last, 0f); it.previousDown = x > 0f }
            node.onPointerEvent(InputBatch(ChangeList().apply { add(change) }), this)
            last = x
        }
        until { "end" in calls }
        job.cancel()
        assertEquals(listOf("start ${12 * k}", "drag ${12 * k}", "drag ${3 * k}", "end"), calls)
    }

    @Test
    fun loadIconCoroutineModes1And2LoadThroughTheLoader() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val bundle = android.os.Bundle().apply { putParcelable("icon", android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)) }
        val fromBundle = ProduceScope(SnapshotMutableStateImpl(null), this)
        LoadIconCoroutine(qn0(), context, 16, bundle)(fromBundle)
        assertEquals(16, (fromBundle.getValue() as android.graphics.Bitmap).width)
        val fromPackage = ProduceScope(SnapshotMutableStateImpl(null), this)
        org.robolectric.Shadows.shadowOf(context.packageManager).setApplicationIcon(context.packageName, android.graphics.drawable.ColorDrawable(-16776961))
        LoadIconCoroutine(qn0(), context, 24, context.packageName)(fromPackage)
        assertEquals(24, (fromPackage.getValue() as android.graphics.Bitmap).height)
        LoadIconCoroutine(qn0(), context, 24, "no.such.app")(fromPackage)
        assertNull(fromPackage.getValue())
    }

    @Test
    fun textInputSessionStartsOnlyOnAnAttachedNode() = runBlocking {
        val node = u81()
        var scope: Any? = null
        val session = object : m2 { override fun g(a: Any?, b: Any?): Any? { scope = a; return Unit } }
        assertTrue(runCatching { node.establishTextInputSession(session) }.isFailure)
        val owner = a6()
        LayoutNode().also { it.owner = owner }.appendNode(node)
        node.establishTextInputSession(session)
        assertEquals(owner, scope)
    }

    @Test
    fun contextLaunchCoroutineRunsInTheSourceContext() = runBlocking {
        val cell = StateFlowImpl(null)
        ContextLaunchCoroutine(a52("seed", Dispatchers.IO), me(), cell, ContextWrapper(null), n62(), z03(), y03())(this)
        assertEquals("seed", cell.value)
    }

    @Test
    fun scrollFlingBehaviorQueuesWheelDeltasThenScrollsAndStops() = runBlocking {
        val logic = sd2()
        var stopped: c93? = null
        val config = ue1(ViewConfiguration.get(RuntimeEnvironment.getApplication()))
        val wheel = ScrollFlingBehavior(logic, config, { stopped = it }, Dispatcher(1f))
        fun tick(time: Long) = ScrollEvent(listOf(PointerSample(1, time, 0L, false, 3).also { it.j = rp1.pack(0f, 1f) }))
        assertTrue(wheel.shouldFling(tick(0)) && wheel.shouldFling(tick(20)))
        wheel.fling(logic, aj1(0L, 0L, false), 0f, Float.MAX_VALUE)
        val scrolled = rp1.y(logic.offset)
        assertTrue(scrolled < 0f)
        assertEquals(50 * scrolled, rp1.y(stopped!!.a), 0.01f)
        logic.a.backward = false
        assertFalse(wheel.shouldFling(tick(40)))
    }

    private class Event : ModifierNode(), ki0 {
        var state: bj0? = null
        init { kindSet = 4096 }
        override fun Y(state: bj0) { this.state = state }
    }

    @Test
    fun typedTaskFocusInvalidationGivesTheFocusedStateBelowAndActiveParentAbove() {
        val outer = LayoutNode()
        val inner = LayoutNode().also { it.parent = outer }
        val parentEvent = Event().also(outer::appendNode)
        outer.appendNode(dj0())
        val ownEvent = Event().also(inner::appendNode)
        val focused = dj0().also { it.state = bj0.Active; inner.appendNode(it) }
        val other = Event()
        val manager = qi0()
        manager.a.active = focused
        manager.c.add(focused)
        listOf(parentEvent, ownEvent, other).forEach { manager.d.add(it) }
        manager.e = true
        TypedTask(0, manager, qi0::class.java, "invalidateNodes", "invalidateNodes()V", 0, 2).a()
        assertEquals(listOf(bj0.Active, bj0.ActiveParent, bj0.Inactive), listOf(ownEvent.state, parentEvent.state, other.state))
        assertTrue(focused.invalidated && !manager.e && !manager.d.c(other))
        assertEquals(1, manager.a.invalidations)
    }

    @Test
    fun typedTaskContentCaptureMarksTheViewImportant() {
        val view = View(RuntimeEnvironment.getApplication())
        val compat = TypedTask(0, view, View::class.java, "getContentCaptureSession", "", 0, 0).a()
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.importantForContentCapture)
        assertTrue(compat == null || (compat as fv0).f === view)
    }

    @Test
    fun rangeCountOpCountsNodesBeforeTheAnchor() {
        val node = 0x40000000
        // G{N1, A{X, B}}, N2, anchor: 5 ints per group (key, info, parent, size, data)
        val groups = intArrayOf(1, 2, -1, 5, 0, 2, node, 0, 1, 0, 3, node, 0, 3, 0, 4, node, 2, 1, 0,
            5, 0, 2, 1, 0, 6, node, -1, 1, 0, 7, 0, -1, 1, 0)
        val slots = SlotEditor(groups, arrayOf(null, "N1", "A", "X", null, "N2", null))
        val moves = ArrayList<String>()
        val applier = object : NodeApplier {
            override fun down(n: Any?) { moves += "down $n" }
            override fun up() { moves += "up" }
        }
        val index = IntHolder()
        RangeCountOp.INSTANCE.execute(OpArgs(index, Marker(4)), applier, slots, null, null)
        assertEquals(1, index.value)
        RangeCountOp.INSTANCE.execute(OpArgs(index, Marker(6)), applier, slots, null, null)
        assertEquals(listOf(3, "down A", "up"), listOf(index.value) + moves)
        assertThrows(IllegalStateException::class.java) { RangeCountOp.INSTANCE.execute(OpArgs(index, Marker(2)), applier, slots, null, null) }
    }

    private fun insets(left: Int, top: Int, right: Int, bottom: Int) = object : vb3 {
        override fun a(density: p50) = top
        override fun b(density: p50) = bottom
        override fun c(density: p50, direction: l21) = left
        override fun d(density: p50, direction: l21) = right
    }

    @Test
    fun maxIntrinsicsTakesTheLargerSideAndKeepsOrder() {
        val first = insets(1, 5, 3, 0)
        val second = insets(2, 4, 0, 7)
        val union = MaxIntrinsicsMeasurable(first, second)
        val d = LayoutNodeUtils.defaultDispatcher
        assertEquals(listOf(5, 7, 2, 3), listOf(union.a(d), union.b(d), union.c(d, l21.Ltr), union.d(d, l21.Rtl)))
        assertEquals(union, MaxIntrinsicsMeasurable(first, second))
        assertFalse(union == MaxIntrinsicsMeasurable(second, first))
    }

    @Test
    fun textFieldStateUpdateReRegistersOnlyWhenTheKeyChanges() {
        val registry = SaveableStateRegistry()
        val saver = Saver { "saved $it" }
        val holder = SaveableHolder().also { it.registry = registry; it.key = "a"; it.saver = saver; it.value = 1; it.register() }
        val first = registry.providers["a"]!!
        TextFieldStateUpdate(holder, saver, registry, "a", 2, arrayOf()).a()
        assertSame(first, registry.providers["a"])
        assertEquals("saved 2", first.a())
        TextFieldStateUpdate(holder, saver, registry, "b", 3, arrayOf()).a()
        assertEquals(listOf("b"), registry.providers.keys.toList())
        assertEquals("saved 3", registry.providers["b"]!!.a())
    }

    @Test
    fun requireOwnerNeedsAnAttachedNode() {
        val node = LayoutNode()
        assertThrows(IllegalStateException::class.java) { LayoutNodeUtils.requireOwner(node) }
        node.owner = a6()
        assertSame(node.owner, LayoutNodeUtils.requireOwner(node))
    }

    @Test
    fun scrollableNodeDescribesItsScrolling() {
        val state = o71().also { it.b = 100f; it.info = "info" }
        val node = ScrollableNode({ listOf("a", "b", "c") }, state, ls1.Vertical, true)
        val vertical = zg2().also(node::j0)
        assertEquals(true, vertical.a[vg2.T])
        assertEquals(2, (vertical.a[vg2.P] as il0).h("c"))
        ((vertical.a[jg2.f] as d1).b as ml0).g(5f, 30f)
        assertEquals(30f, (vertical.a[vg2.w] as pc2).a.a())
        val scrollToIndex = (vertical.a[jg2.C] as d1).b as il0
        scrollToIndex.h(1)
        assertEquals(listOf(1, "info"), listOf(state.i, vertical.a[vg2.f]))
        assertThrows(IllegalArgumentException::class.java) { scrollToIndex.h(3) }
        node.orientation = ls1.Horizontal
        node.reverse = false
        node.initialize()
        val horizontal = zg2().also(node::j0)
        assertTrue(vg2.v in horizontal.a && jg2.f !in horizontal.a)
    }

    @Test
    fun measuredParagraphShiftsItemsOnlyWithinTheMargin() {
        val animation = ScrollAnimationState(null, null, null).also { it.baseOffset = 7 }
        val animator = ItemAnimator().also { it.states["a"] = arrayOf(animation) }
        val first = w51("a", 0L, 30, listOf(1), animator, false)
        val last = w51("b", 80L, 30, listOf(), animator, false)
        val moved = MeasuredParagraph(x51(30), 5, false, 0f, null, 0f, false, null, null, 0, null, null, 0,
            listOf(first, last), 0, 100, 0, ls1.Vertical, 0, 0).scrolledBy(-3, true)!!
        assertEquals("8 -3 77 4", "${moved.startLine} ${first.u.toInt()} ${last.u} ${animation.baseOffset}")
        assertNull(moved.scrolledBy(-10, false))
        assertNull(moved.scrolledBy(3, false))
    }

    @Test
    fun placementActionPlacesInTheBoxAndBesideTheIcon() {
        val scope = dg1(2f, l21.Ltr)
        val boxed = ux1(20, 10)
        PlacementAction(boxed, null, scope, 100, 50, mk { size, space, _ -> space - size }).h(tx1())
        assertEquals(listOf(80, 40), listOf(boxed.x, boxed.y))
        val leading = ux1(5, 20)
        val trailing = ux1(5, 11)
        val bar = be2()
        val row = PlacementAction(arrayListOf(leading), scope, bar, 100, arrayListOf(trailing), 48)
        row.h(tx1())
        assertEquals(listOf(0, 14, 164, 18), listOf(leading.x, leading.y, trailing.x, trailing.y))
        bar.c = jb(70f, uf1.S, null, 12)
        row.h(tx1())
        assertEquals(134, trailing.x)
    }

    @Test
    fun accessibilityHelperGivesTheViewItsProvider() {
        val provider = object : AccessibilityNodeProvider() {}
        val helper = object : AccessibilityHelper() {
            override fun createNodeProvider(view: View) = NodeProvider(provider)
        }
        val view = View(RuntimeEnvironment.getApplication())
        view.accessibilityDelegate = helper.helper
        assertSame(provider, view.accessibilityNodeProvider)
    }

    @Test
    fun fontLoaderCachesUnderTheAdjustedWeight() {
        val loader = FontLoader(null, x7(700))
        val first = loader.resolveTypeface(null, ak0(400), 0, 0)
        assertSame(first, loader.resolveTypeface(null, ak0(400), 0, 0))
        assertSame(first, lj0.a.c_2.a(l53(null, ak0(1000), 0, 0, null)))
        assertFalse(first == loader.resolveTypeface(wm0("serif"), ak0(100), 1, 0))
    }
}
