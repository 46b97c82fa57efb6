/*
 * Exercises many small runtime pieces one at a time: coroutine bodies for ticking, scrolling,
 * dragging and icon loading, animation state, focus invalidation, slot-table counting, insets,
 * saveable state, lazy-list semantics and offsets, placement and font caching. Each test builds
 * its objects directly, calls the one entry point it targets and then asserts on the state those
 * objects expose. Suspending tests run in runBlocking on one thread, launch long-running bodies as
 * children and poll shared counters or flags with until. The font test writes into the global
 * typeface request cache, so that cache is shared with anything else that uses it in the same run.
 */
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

/**
 * The Robolectric runner supplies the Android classes several tests need, such as
 * ViewConfiguration, View, Bitmap and the application context.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentsTest {
    /**
     * Checks every 5 ms and throws TimeoutCancellationException if the condition is still false
     * after 3000 ms; because delay suspends, other coroutines on runBlocking's single thread run
     * between checks, which is what lets the launched bodies make progress.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(3000) { while (!check()) delay(5) }

    @Test
    fun suspendDispatchTicksAndRedrawsOnSignals() = runBlocking {
        val ticks = AtomicInteger()
        val settings = SettingsRef(TickSettings(5))
        // The listener swaps in new settings on the second tick, so waiting for four ticks shows
        // the ticker keeps running after its settings change.
        val periodic = PeriodicTicker(settings) { if (ticks.incrementAndGet() == 2) settings.value = TickSettings(1) }
        val magnifier = MagnifierNode()
        val updates = AtomicInteger()
        // A conflated channel keeps at most one pending signal.
        magnifier.drawSignalChannel = Channel(Channel.CONFLATED)
        magnifier.magnifier = PlatformMagnifier { updates.incrementAndGet() }
        val jobs = listOf(launch { SuspendDispatch(periodic, 0)(this) }, launch { SuspendDispatch(magnifier, 1)(this) })
        until { ticks.get() >= 4 }
        // Each signal should produce exactly one update; the second is sent only after the first
        // update is seen, so conflation cannot merge the two.
        magnifier.drawSignalChannel!!.send(Unit)
        until { updates.get() == 1 }
        magnifier.drawSignalChannel!!.send(Unit)
        until { updates.get() == 2 }
        // Both bodies are children of runBlocking, which waits for its children, so they must be
        // cancelled for the test to return.
        jobs.forEach { it.cancel() }
    }

    @Test
    fun inputPollingScrollsAndStops() = runBlocking {
        val logic = ScrollingLogic()
        val host = ScrollableModifierNode(logic)
        // Offset.pack puts x = 1 and y = 2 into one Long, the same form the scroll logic stores
        // its offset in.
        val step = Offset.pack(1f, 2f)
        // Called with an Offset, the body returns an Offset carrying the same packed value.
        assertEquals(step, (InputPollingCoroutine(host)(Offset(step)) as Offset).packedValue)
        InputPollingCoroutine(host, step, 1)(null)
        // The expected (2, 4) is twice the step (1, 2).
        assertEquals(Offset.pack(2f, 4f), logic.offset)
        InputPollingCoroutine(host, 7L, 2)(null)
        // With a last argument of 2 or 3 the body stops the logic with the given velocity; only 2
        // marks the stop as wheel-driven.
        assertEquals(7L to true, logic.stoppedVelocity to logic.stoppedByWheel)
        InputPollingCoroutine(host, 8L, 3)(null)
        assertEquals(8L to false, logic.stoppedVelocity to logic.stoppedByWheel)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun timeoutRetryStartsTheDragAndAnimatesTheSize() = runBlocking {
        var started: Long? = null
        // The drag callback receives the launching CoroutineScope and the start point, and records
        // the point's packed value.
        val drag = DraggableNode({ scope: Any?, point: Any?, _: Any? -> started = (point as Offset).packedValue.also { assertTrue(scope is CoroutineScope) }; Unit })
        // The coroutine object is launched by casting it to a suspend CoroutineScope block, hence
        // the unchecked-cast suppression; join waits for it to finish.
        launch(block = TimeoutRetryCoroutine(drag, 42L, null) as suspend CoroutineScope.() -> Unit).join()
        assertEquals(42L, started)

        val size = Animatable(IntSize(0L), TwoWayConverter.IntSizeConverter, null, 12)
        // The target packs 30 into the upper 32 bits and 60 into the lower 32.
        val target = (30L shl 32) or 60L
        launch(block = TimeoutRetryCoroutine(AnimData(size), target, SizeAnimationModifierNode(Tween(60)), null) as suspend CoroutineScope.() -> Unit).join()
        // After join the size equals the target exactly, so the animation has run to completion
        // inside the coroutine.
        assertEquals(IntSize(target), size.value)
    }

    @Test
    fun scrollAnimationStateFadesInThenReleasesItsLayer() = runBlocking {
        val pool = GraphicsContext()
        val item = ScrollAnimationState(this, pool, null)
        // A layer exists right after construction; release later hands it back to the pool and
        // clears the field.
        val layer = item.layer!!
        item.fadeInSpec = Tween(50)
        item.animateAppearance()
        // Starting the appearance sets the alpha to 0 at once, before any frame runs.
        assertEquals(0f, layer.alpha)
        // Once the fade-in finishes, the in-progress flag turns false and the alpha is fully 1.
        until { item.appearanceInProgressState.value == false }
        assertEquals(1f, layer.alpha)
        item.release()
        assertEquals(1, pool.released)
        assertEquals(null, item.layer)
    }

    @Test
    fun floatAnimationDecaysToRest() = runBlocking {
        val animation = FloatAnimation(Tween(50))
        var moved = 0f
        animation.value = 1f
        animation.animateToZero({ moved += it }, RemoteAction(null, null, null, 0))
        assertEquals(0f, animation.value)
        // The callback receives movement deltas; animating from 1 to zero delivers a total of 1,
        // summed in floats, hence the 1e-4 tolerance.
        assertEquals(1f, moved, 1e-4f)
        // Even with a motion duration scale of 0 the full distance of 2 is still delivered, taking
        // the total to 3.
        withContext(MotionDurationScale(0f)) {
            animation.value = 2f
            animation.animateToZero({ moved += it }, RemoteAction(null, null, null, 0))
        }
        assertEquals(3f, moved, 1e-4f)
    }

    @Test
    fun pollAndActionCoroutinesRunTheirHost() = runBlocking {
        val task = PollingTask()
        // The first call runs with no client and no pending request and must not throw.
        PollCoroutine(task)
        task.client = PollClientImpl()
        task.pending = PollRequest("a", DownloadId(7))
        PollCoroutine(task)
        assertEquals(listOf("a" to 7L), (task.client as PollClientImpl).sent)
        // refreshes counts 2 across both calls, and the task ends marked done.
        assertEquals(2 to true, task.refreshes to task.done)
        val calls = ArrayList<String>()
        val host = object : ActionHost {
            override fun performPrimaryAction() { calls += "primary" }
            override fun performSecondaryAction() { calls += "secondary" }
        }
        // A last argument of 0 runs the host's primary action and 1 its secondary one.
        ActionCoroutine(host, 0)
        ActionCoroutine(host, 1)
        assertEquals(listOf("primary", "secondary"), calls)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun suspendBlockLambdaDetectsADrag() = runBlocking {
        val calls = ArrayList<String>()
        // The node gets an empty block; the drag detector launched below reacts to the events this
        // node receives.
        val node = SuspendingPointerInputModifierNodeImpl { }
        node.config = ViewConfiguration.get(RuntimeEnvironment.getApplication())
        // k is an eighth of the touch slop, so 5k lies within the slop and 12k beyond it.
        val k = node.config!!.scaledTouchSlop / 8f
        val handler = object : GestureHandler {
            override fun onDragStart(position: Long) { calls += "start ${Offset.x(position)}" }
            override fun onDrag(change: PointerSample, amount: Long) { calls += "drag ${Offset.x(amount)}" }
            override fun onDragEnd() { calls += "end" }
        }
        val job = launch(block = SuspendBlockLambda(node, handler, null, 2) as suspend CoroutineScope.() -> Unit)
        var last = 0f
        // Trace: the press at 0 and the move to 5k stay within the slop; at 12k the drag starts
        // there and reports the whole 12k as its first amount; 15k adds 3k; lifting the pointer
        // ends the drag.
        for ((x, down) in listOf(0f to true, 5 * k to true, 12 * k to true, 15 * k to true, 15 * k to false)) {
            // Each sample carries the previous x and counts as already down unless it is the
            // first, at 0, so the detector sees one press followed by moves.
            val change = PointerSample(1, 0, Offset.pack(x, 0f), down, 1).also { it.previousPosition = Offset.pack(last, 0f); it.previousDown = x > 0f }
            node.onPointerEvent(InputBatch(ChangeList().apply { add(change) }), this)
            last = x
        }
        // The detector runs in its own coroutine, so the test waits for the end call and then
        // cancels it.
        until { "end" in calls }
        job.cancel()
        assertEquals(listOf("start ${12 * k}", "drag ${12 * k}", "drag ${3 * k}", "end"), calls)
    }

    @Test
    fun loadIconCoroutineModes1And2LoadThroughTheLoader() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The source is a 64 by 64 bitmap stored in the bundle under the icon key; the loader
        // returns it at the requested 16 pixels.
        val bundle = android.os.Bundle().apply { putParcelable("icon", android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)) }
        val fromBundle = ProduceScope(SnapshotMutableStateImpl(null), this)
        LoadIconCoroutine(AppIconLoader(), context, 16, bundle)(fromBundle)
        assertEquals(16, (fromBundle.getValue() as android.graphics.Bitmap).width)
        val fromPackage = ProduceScope(SnapshotMutableStateImpl(null), this)
        // The package manager is given an icon for this app, which the loader returns at 24
        // pixels.
        org.robolectric.Shadows.shadowOf(context.packageManager).setApplicationIcon(context.packageName, android.graphics.drawable.ColorDrawable(-16776961))
        LoadIconCoroutine(AppIconLoader(), context, 24, context.packageName)(fromPackage)
        assertEquals(24, (fromPackage.getValue() as android.graphics.Bitmap).height)
        // An unknown package sets the produced value back to null.
        LoadIconCoroutine(AppIconLoader(), context, 24, "no.such.app")(fromPackage)
        assertNull(fromPackage.getValue())
    }

    @Test
    fun textInputSessionStartsOnlyOnAnAttachedNode() = runBlocking {
        val node = PlatformTextInputModifierNode()
        var scope: Any? = null
        val session = object : TextInputSessionBlock { override fun invoke(a: Any?, b: Any?): Any? { scope = a; return Unit } }
        // A node not attached to a layout node with an owner cannot start a session.
        assertTrue(runCatching { node.establishTextInputSession(session) }.isFailure)
        val owner = AndroidComposeView()
        LayoutNode().also { it.owner = owner }.appendNode(node)
        node.establishTextInputSession(session)
        // Once attached, the session block receives the owner as its first argument.
        assertEquals(owner, scope)
    }

    @Test
    fun contextLaunchCoroutineRunsInTheSourceContext() = runBlocking {
        val cell = StateFlowImpl(null)
        ContextLaunchCoroutine(LaunchSource("seed", Dispatchers.IO), LaunchModel(), cell, ContextWrapper(null), LaunchRepository(), LaunchUpdates(), LaunchEvents())(this)
        // The cell ends holding the value carried by the source.
        assertEquals("seed", cell.value)
    }

    @Test
    fun scrollFlingBehaviorQueuesWheelDeltasThenScrollsAndStops() = runBlocking {
        val logic = ScrollingLogic()
        var stopped: Velocity? = null
        val config = AndroidConfig(ViewConfiguration.get(RuntimeEnvironment.getApplication()))
        val wheel = ScrollFlingBehavior(logic, config, { stopped = it }, Dispatcher(1f))
        // Each tick is one pointer sample at the given time with a scroll delta of y = 1.
        fun tick(time: Long) = ScrollEvent(listOf(PointerSample(1, time, 0L, false, 3).also { it.scrollDelta = Offset.pack(0f, 1f) }))
        // Both ticks, 20 ms apart, are accepted and queued for the dispatch call below.
        assertTrue(wheel.onMouseWheel(tick(0)) && wheel.onMouseWheel(tick(20)))
        wheel.dispatchMouseWheelScroll(logic, MouseWheelScrollDelta(0L, 0L, false), 0f, Float.MAX_VALUE)
        val scrolled = Offset.y(logic.offset)
        // A positive wheel delta moves the offset negative.
        assertTrue(scrolled < 0f)
        // The velocity passed to the stop callback is 50 times the scrolled y distance, to within
        // 0.01.
        assertEquals(50 * scrolled, Offset.y(stopped!!.packedValue), 0.01f)
        logic.scrollableState.canScrollBackward = false
        // With backward scrolling disabled, the same tick, which moves the offset negative, is
        // refused.
        assertFalse(wheel.onMouseWheel(tick(40)))
    }

    /**
     * Focus event node that only records the last state it is given.
     */
    private class Event : ModifierNode(), FocusEventModifierNode {
        var state: FocusStateImpl? = null
        init { kindSet = 4096 }
        override fun onFocusEvent(state: FocusStateImpl) { this.state = state }
    }

    @Test
    fun typedTaskFocusInvalidationGivesTheFocusedStateBelowAndActiveParentAbove() {
        // Tree: outer holds parentEvent and a focus target; inner, a child of outer, holds
        // ownEvent and the active target; other is registered but attached to no layout node.
        val outer = LayoutNode()
        val inner = LayoutNode().also { it.parent = outer }
        val parentEvent = Event().also(outer::appendNode)
        outer.appendNode(FocusTargetNode())
        val ownEvent = Event().also(inner::appendNode)
        val focused = FocusTargetNode().also { it.state = FocusStateImpl.Active; inner.appendNode(it) }
        val other = Event()
        val manager = FocusInvalidationManager()
        manager.focusOwner.active = focused
        manager.focusTargetNodes.add(focused)
        listOf(parentEvent, ownEvent, other).forEach { manager.focusEventNodes.add(it) }
        manager.isInvalidationScheduled = true
        // The task wraps the manager's invalidateNodes; invoking it processes the scheduled
        // invalidation.
        TypedTask(0, manager, FocusInvalidationManager::class.java, "invalidateNodes", "invalidateNodes()V", 0, 2).invoke()
        // The event beside the active target gets Active, the one at an ancestor gets
        // ActiveParent, and the unattached one gets Inactive.
        assertEquals(listOf(FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Inactive), listOf(ownEvent.state, parentEvent.state, other.state))
        // Processing clears the scheduled flag, drops the unattached event from the set and
        // invalidates the owner exactly once.
        assertTrue(focused.invalidated && !manager.isInvalidationScheduled && !manager.focusEventNodes.contains(other))
        assertEquals(1, manager.focusOwner.invalidations)
    }

    @Test
    fun typedTaskContentCaptureMarksTheViewImportant() {
        val view = View(RuntimeEnvironment.getApplication())
        // Invoking the task on a view sets its content-capture importance to YES.
        val compat = TypedTask(0, view, View::class.java, "getContentCaptureSession", "", 0, 0).invoke()
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.importantForContentCapture)
        // The result may be null; when present it wraps this same view.
        assertTrue(compat == null || (compat as ContentCaptureSessionCompat).mView === view)
    }

    @Test
    fun rangeCountOpCountsNodesBeforeTheAnchor() {
        // node is the info value marking a group that holds a node; N1, A, X and N2 carry it, and
        // the slots array has their names at the same positions, with null for the other groups.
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
        // The same holder is passed to every call below.
        val index = IntHolder()
        RangeCountOp.INSTANCE.execute(OpArgs(index, Marker(4)), applier, slots, null, null)
        assertEquals(1, index.value)
        RangeCountOp.INSTANCE.execute(OpArgs(index, Marker(6)), applier, slots, null, null)
        assertEquals(listOf(3, "down A", "up"), listOf(index.value) + moves)
        assertThrows(IllegalStateException::class.java) { RangeCountOp.INSTANCE.execute(OpArgs(index, Marker(2)), applier, slots, null, null) }
    }

    /**
     * Insets with fixed sides that ignore density and direction.
     */
    private fun insets(left: Int, top: Int, right: Int, bottom: Int) = object : WindowInsets {
        override fun getTop(density: Density) = top
        override fun getBottom(density: Density) = bottom
        override fun getLeft(density: Density, direction: LayoutDirection) = left
        override fun getRight(density: Density, direction: LayoutDirection) = right
    }

    @Test
    fun maxIntrinsicsTakesTheLargerSideAndKeepsOrder() {
        // Each side of the union is the larger of the two: top max(5, 4) = 5, bottom max(0, 7) =
        // 7, left max(1, 2) = 2, right max(3, 0) = 3.
        val first = insets(1, 5, 3, 0)
        val second = insets(2, 4, 0, 7)
        val union = MaxIntrinsicsMeasurable(first, second)
        val d = LayoutNodeUtils.defaultDispatcher
        assertEquals(listOf(5, 7, 2, 3), listOf(union.getTop(d), union.getBottom(d), union.getLeft(d, LayoutDirection.Ltr), union.getRight(d, LayoutDirection.Rtl)))
        // Equality compares the two parts in order, so swapping them gives an unequal value.
        assertEquals(union, MaxIntrinsicsMeasurable(first, second))
        assertFalse(union == MaxIntrinsicsMeasurable(second, first))
    }

    @Test
    fun textFieldStateUpdateReRegistersOnlyWhenTheKeyChanges() {
        val registry = SaveableStateRegistry()
        val saver = Saver { "saved $it" }
        // The holder starts registered under key a with value 1.
        val holder = SaveableHolder().also { it.registry = registry; it.key = "a"; it.saver = saver; it.value = 1; it.register() }
        val first = registry.providers["a"]!!
        TextFieldStateUpdate(holder, saver, registry, "a", 2, arrayOf()).invoke()
        // Same key: the registered provider is kept and now saves the new value 2.
        assertSame(first, registry.providers["a"])
        assertEquals("saved 2", first.invoke())
        TextFieldStateUpdate(holder, saver, registry, "b", 3, arrayOf()).invoke()
        // New key: the provider under a is removed and one under b saves 3.
        assertEquals(listOf("b"), registry.providers.keys.toList())
        assertEquals("saved 3", registry.providers["b"]!!.invoke())
    }

    @Test
    fun requireOwnerNeedsAnAttachedNode() {
        val node = LayoutNode()
        // With no owner requireOwner throws IllegalStateException; once an owner is set, that same
        // owner is returned.
        assertThrows(IllegalStateException::class.java) { LayoutNodeUtils.requireOwner(node) }
        node.owner = AndroidComposeView()
        assertSame(node.owner, LayoutNodeUtils.requireOwner(node))
    }

    @Test
    fun scrollableNodeDescribesItsScrolling() {
        // The lazy state has a maximum scroll offset of 100, and its info is what the semantics
        // expose as the collection info.
        val state = LazyLayoutSemanticState().also { it.maxScrollOffset = 100f; it.info = "info" }
        val node = ScrollableNode({ listOf("a", "b", "c") }, state, Orientation.Vertical, true)
        val vertical = SemanticsConfiguration().also(node::applySemantics)
        assertEquals(true, vertical.props[SemanticsProperties.IsTraversalGroup])
        // IndexForKey maps a key to its position in the key list: c is at 2.
        assertEquals(2, (vertical.props[SemanticsProperties.IndexForKey] as (Any?) -> Any?).invoke("c"))
        ((vertical.props[SemanticsActions.ScrollBy] as AccessibilityAction).action as LazySemanticsLambda).invoke(5f, 30f)
        // In vertical orientation the axis range then reports 30, the second ScrollBy argument.
        assertEquals(30f, (vertical.props[SemanticsProperties.VerticalScrollAxisRange] as ScrollAxisRange).value.invoke())
        val scrollToIndex = (vertical.props[SemanticsActions.ScrollToIndex] as AccessibilityAction).action as (Any?) -> Any?
        scrollToIndex.invoke(1)
        // ScrollToIndex(1) makes item 1 the first visible one.
        assertEquals(listOf(1, "info"), listOf(state.firstVisibleItemIndex, vertical.props[SemanticsProperties.CollectionInfo]))
        // Index 3 is past the last of the three keys and is rejected.
        assertThrows(IllegalArgumentException::class.java) { scrollToIndex.invoke(3) }
        node.orientation = Orientation.Horizontal
        node.userScrollEnabled = false
        // Cached values are refreshed after the changes and before the new configuration is built.
        node.updateCachedSemanticsValues()
        val horizontal = SemanticsConfiguration().also(node::applySemantics)
        // Horizontal orientation exposes the horizontal range, and with user scrolling off the
        // ScrollBy action is absent.
        assertTrue(SemanticsProperties.HorizontalScrollAxisRange in horizontal.props && SemanticsActions.ScrollBy !in horizontal.props)
    }

    @Test
    fun measuredParagraphShiftsItemsOnlyWithinTheMargin() {
        // The item's animation state has raw offset 7; shifting the items moves it too.
        val animation = ScrollAnimationState(null, null, null).also { it.rawOffset = 7 }
        val animator = ItemAnimator().also { it.states["a"] = arrayOf(animation) }
        val first = LazyGridMeasuredItem("a", 0L, 30, listOf(1), animator, false)
        val last = LazyGridMeasuredItem("b", 80L, 30, listOf(), animator, false)
        // Trace for a delta of -3: the first line's scroll offset goes from 5 to 8, the item at 0
        // moves to -3, the one at 80 to 77 and the animation offset from 7 to 4.
        val moved = MeasuredParagraph(LazyGridMeasuredLine(30), 5, false, 0f, null, 0f, false, null, null, 0, null, null, 0,
            listOf(first, last), 0, 100, 0, Orientation.Vertical, 0, 0).copyWithScrollDeltaWithoutRemeasure(-3, true)!!
        assertEquals("8 -3 77 4", "${moved.firstVisibleLineScrollOffset} ${first.offset.toInt()} ${last.offset} ${animation.rawOffset}")
        // A larger shift of -10, or +3 with the flag false, returns null instead of a copy.
        assertNull(moved.copyWithScrollDeltaWithoutRemeasure(-10, false))
        assertNull(moved.copyWithScrollDeltaWithoutRemeasure(3, false))
    }

    @Test
    fun placementActionPlacesInTheBoxAndBesideTheIcon() {
        val scope = MeasureScope(2f, LayoutDirection.Ltr)
        val boxed = Placeable(20, 10)
        // The box policy places at space minus size: x = 100 - 20 = 80 and y = 50 - 10 = 40.
        PlacementAction(boxed, null, scope, 100, 50, BoxMeasurePolicy { size, space, _ -> space - size }).invoke(PlacementScope())
        assertEquals(listOf(80, 40), listOf(boxed.x, boxed.y))
        val leading = Placeable(5, 20)
        val trailing = Placeable(5, 11)
        val bar = AnimatedWidthState()
        val row = PlacementAction(arrayListOf(leading), scope, bar, 100, arrayListOf(trailing), 48)
        row.invoke(PlacementScope())
        // The y values match centring in 48 with integer division: (48 - 20) / 2 = 14 and (48 -
        // 11) / 2 = 18.
        assertEquals(listOf(0, 14, 164, 18), listOf(leading.x, leading.y, trailing.x, trailing.y))
        bar.width = Animatable(70f, TwoWayConverter.FloatConverter, null, 12)
        // Giving the bar a width of 70 moves the trailing placeable 30 to the left, from 164 to
        // 134.
        row.invoke(PlacementScope())
        assertEquals(134, trailing.x)
    }

    @Test
    fun accessibilityHelperGivesTheViewItsProvider() {
        val provider = object : AccessibilityNodeProvider() {}
        val helper = object : AccessibilityHelper() {
            override fun createNodeProvider(view: View) = NodeProvider(provider)
        }
        val view = View(RuntimeEnvironment.getApplication())
        // With the helper's bridge as its delegate, the view returns the provider wrapped by
        // createNodeProvider.
        view.accessibilityDelegate = helper.bridge
        assertSame(provider, view.accessibilityNodeProvider)
    }

    @Test
    fun fontLoaderCachesUnderTheAdjustedWeight() {
        // The interceptor, built with 700, changes the requested weight before the cache lookup.
        val loader = FontLoader(null, AndroidFontResolveInterceptor(700))
        val first = loader.resolveTypeface(null, FontWeight(400), 0, 0)
        // A repeated identical request returns the cached typeface.
        assertSame(first, loader.resolveTypeface(null, FontWeight(400), 0, 0))
        // The global cache holds it under FontWeight(1000), not under the requested 400.
        assertSame(first, FontFamilyResolverKt.GlobalTypefaceRequestCache.resultCache.get(TypefaceRequest(null, FontWeight(1000), 0, 0, null)))
        // A different family, weight and style resolves to a different typeface.
        assertFalse(first == loader.resolveTypeface(GenericFontFamily("serif"), FontWeight(100), 1, 0))
    }
}
