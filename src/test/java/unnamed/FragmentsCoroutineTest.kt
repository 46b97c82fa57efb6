package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger

class FragmentsCoroutineTest {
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
        val drag = ma0(nl0 { scope, point, _ -> started = (point as rp1).a.also { assertTrue(scope is CoroutineScope) }; y63.a })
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
        val handler = object : GestureHandler {
            override fun onDragStart(position: Long) { calls += "start ${rp1.x(position)}" }
            override fun onDrag(change: SensorSample, amount: Long) { calls += "drag ${rp1.x(amount)}" }
            override fun onDragEnd() { calls += "end" }
        }
        val job = launch(block = SuspendBlockLambda(node, handler, null, 2) as suspend CoroutineScope.() -> Unit)
        var last = 0f
        for ((x, down) in listOf(0f to true, 5f to true, 12f to true, 15f to true, 15f to false)) {
            node.pointer.events.send(InputBatch(listOf(PointerSample(1, 0, rp1.pack(x, 0f), down, rp1.pack(last, 0f), x > 0f))))
            last = x
        }
        until { "end" in calls }
        job.cancel()
        assertEquals(listOf("start 12.0", "drag 12.0", "drag 3.0", "end"), calls)
    }
}
