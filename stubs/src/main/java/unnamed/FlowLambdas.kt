// R8-merged suspend lambdas and collectors the flow fragments build: j (kind 1 = run an action on a value), w12/x12, x23/z82/kb3/x10, bu2/mz1
package unnamed

/** launch { action(value) } */
class j(@JvmField val action: ml0, @JvmField val value: Any?, @JvmField val scope: y00, completion: kz?, @JvmField val kind: Byte) : ml0 {
    override fun g(a: Any?, b: Any?): Any? = action.g(value, b)
}

/** A collector ConnectionCoroutine feeds; x12 wraps one. */
interface w12 : lh0

class x12(@JvmField val target: w12) : lh0 {
    override fun m(value: Any?, continuation: kz): Any? = target.m(value, continuation)
}

/** GuardedFlowAction kind 1: a pair of inputs, c() and d's value. */
class x23(private val first: Any?, @JvmField val d: fl1) {
    fun c() = first
}

/** GuardedFlowAction kind 3: a source read with options (x10.K). */
interface kb3
interface z82 {
    fun read(all: Boolean, options: kb3, continuation: kz): Any?
}
object x10 {
    @JvmStatic fun K(source: z82, all: Boolean, options: kb3, continuation: kz): Any? = source.read(all, options, continuation)
}

/** Compose AwaitPointerEventScope (a = awaitPointerEvent) and PointerEventPass. */
interface bu2 {
    suspend fun a(pass: mz1): Any?
}
enum class mz1 { Initial, Main, Final }
