/*
 * Compares GuardedFlowAction's kinds with the kotlinx operators whose results they must reproduce.
 * Also checks ConnectionCoroutine, SuspendingStubCoroutine and MainThreadCoroutine on their own.
 */
package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class CoroutineFragmentsTest {
    /**
     * A collector that appends each emitted value and returns add's result instead of suspending.
     */
    private fun collector(out: MutableList<Any?>) = object : ContinuationCollector {
        override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? = out.add(value)
    }

    @Test fun guardedFlowActionKindsMatchKotlinx() = runBlocking {
        val log = ArrayList<String>()
        val body: suspend (Any?) -> Unit = { log += "start$it"; delay(20); log += "done$it" }
        @Suppress("UNCHECKED_CAST") val action = { v: Any?, k: Any? -> (body as (Any?, Any?) -> Any?)(v, k) }
        // Kind 0 with a scope must leave the same start/done log as collectLatest on the same
        // flow, where a newer value cancels the body still waiting in its delay.
        kotlinx.coroutines.coroutineScope { flowOf(1, 2, 3).collect(GuardedFlowAction(Ref.ObjectRef<Any?>(), this, action, 0)) }
        val latest = log.toList()
        log.clear()
        flowOf(1, 2, 3).collectLatest(body)
        assertEquals(log, latest)

        val dropped = ArrayList<Any?>()
        val below5 = { v: Any?, _: Any? -> (v as Int) < 5 }
        // Kind 2 must drop the way dropWhile does: 1 is dropped, and 7 fails the test and ends the
        // dropping, so 2 passes as well, giving [7, 2].
        flowOf(1, 7, 2).collect(GuardedFlowAction(Ref.BooleanRef(), collector(dropped), below5, 2))
        assertEquals(flowOf(1, 7, 2).dropWhile { it < 5 }.toList(), dropped)

        var seen: Any? = null
        val inContext = object : ContinuationCollector {
            override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? { seen = continuation.context[CoroutineName]?.name to value; return Unit }
        }
        // The value must reach the collector with a continuation whose context carries the given
        // CoroutineName.
        GuardedFlowAction(inContext, CoroutineName("emitter")).emit(5)
        assertEquals("emitter" to 5, seen)

        val flag = SnapshotMutableStateImpl(null)
        // Kind 1 must set flag to the emitted value when the predicate holds for the pair's values
        // 2 and 3.
        GuardedFlowAction(flag, StatePair(2, SnapshotMutableStateImpl(3)), SnapshotMutableStateImpl({ a: Any?, b: Any? -> a == 2 && b == 3 }), 1).emit(true)
        assertEquals(true, flag.value)
    }

    @Test fun connectionCoroutineCollectsIntoTarget() = runBlocking {
        val got = ArrayList<Any?>()
        val target = object : FlowTarget {
            override fun emitWith(value: Any?, continuation: Continuation<Any?>): Any? = got.add(value)
        }
        val source = flow { emit("a"); delay(5); emit("b") }
        // join returns only after both values, with the delay between them, have reached the
        // target in order.
        Builders.launch(this, null, null, ConnectionCoroutine(target, source, null), 3).join()
        assertEquals(listOf("a", "b"), got)
    }

    @Test fun suspendingStubThrows() {
        @Suppress("UNCHECKED_CAST") val stub = SuspendingStubCoroutine(1, null) as suspend () -> Unit
        assertThrows(NullPointerException::class.java) { runBlocking { stub() } }
    }

    @Test fun mainThreadCoroutineAwaitsMainPass() = runBlocking {
        val scope = object : AwaitPointerEventScope {
            override suspend fun awaitPointerEvent(pass: PointerEventPass): Any? = "event in $pass"
        }
        assertEquals("event in Main", MainThreadCoroutine().invoke(scope))
    }
}
