package unnamed

/**
 * Five collector bodies chosen by switching_field. The two-argument constructor builds kind 4.
 */
class GuardedFlowAction : lh0 {
    // Selects which collector body m() runs
    @JvmField val switching_field: Byte
    @JvmField val target: Any?
    @JvmField val state: Any?
    @JvmField val action: Any?

    constructor(downstream: lh0, context: m00) {
        switching_field = 4
        target = context
        state = c03.b(context)
        action = qy1(downstream, null, 23.toByte())
    }

    override fun m(value: Any?, continuation: kz): Any? {
        var current = value
        val suspended = a10.COROUTINE_SUSPENDED
        val unit = y63.a
        when (switching_field.toInt()) {
            0 -> {
                // Kind 0 hands the previous job g4() and waits on E before launching the next, so
                // the previous job settles before a new one starts for the latest value.
                val jobRef = target as m52
                val cont: k4
                if (continuation is k4 && (continuation.l and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.l = cont.l - Int.MIN_VALUE
                } else {
                    cont = k4(this, continuation)
                }
                val result = cont.j
                val label = cont.l
                if (label != 0) {
                    if (label != 1) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the value saved before suspending is restored, since the
                    // parameter then carries no useful value.
                    current = cont.i
                    p20.L(result)
                } else {
                    p20.L(result)
                    val previous = jobRef.f as vy0?
                    if (previous != null) {
                        previous.e(g4())
                        cont.i = value
                        cont.l = 1
                        if (previous.E(cont) === suspended) {
                            return suspended
                        }
                    }
                }
                val scope = state as y00
                val block = j(action as ml0, current, scope, null, 1.toByte())
                // UNDISPATCHED runs the block in the caller's thread until its first suspension.
                // The job is stored for the next value.
                jobRef.f = ay0.o0(scope, null, c10.UNDISPATCHED, block, 1)
                return unit
            }
            1 -> {
                // Kind 1: false sets false without evaluating anything. True sets the result of
                // the stored function applied to source.c() and source.d's value.
                val booleanValue = value as Boolean
                val source = state as x23
                (target as r22)
                        .setValue(if (booleanValue)
                            ((action as fl1).getValue() as ml0).g(source.c(), source.d.getValue()) as Boolean else false)
                return unit
            }
            2 -> {
                val downstream = state as lh0
                // Kind 2 drops values while the predicate returns true. The first false sets
                // matched.f and emits that value, and from then on every value passes straight
                // through.
                val matched = target as i52
                val cont: xh0
                if (continuation is xh0 && (continuation.l and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.l = cont.l - Int.MIN_VALUE
                } else {
                    cont = xh0(this, continuation)
                }
                var result = cont.j
                val label = cont.l
                if (label != 0) {
                    if (label == 1) {
                        p20.L(result)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3) {
                            c.n("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        p20.L(result)
                        return unit
                    }
                    current = cont.i
                    p20.L(result)
                } else {
                    p20.L(result)
                    if (matched.f) {
                        // cont.i is cleared so the value is not held across the downstream
                        // suspension.
                        cont.i = null
                        cont.l = 1
                        if (downstream.m(value, cont) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val predicate = action as ml0
                    cont.i = value
                    cont.l = 2
                    result = predicate.g(value, cont)
                    if (result === suspended) {
                        return suspended
                    }
                }
                if (!(result as Boolean)) {
                    matched.f = true
                    cont.i = null
                    cont.l = 3
                    if (downstream.m(current, cont) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val cont: gi0
                if (continuation is gi0 && (continuation.j and Int.MIN_VALUE) != 0) {
                    cont = continuation
                    cont.j = cont.j - Int.MIN_VALUE
                } else {
                    cont = gi0(this, continuation)
                }
                var result = cont.i
                val label = cont.j
                val downstream: lh0
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            p20.L(result)
                            return unit
                        }
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    downstream = cont.k
                    p20.L(result)
                } else {
                    p20.L(result)
                    downstream = target as lh0
                    // Kind 3 only checks that the value is a Set. What is emitted is x10.K's
                    // result for source and options.
                    value as Set<*>
                    val source = state as z82
                    val options = action as kb3
                    cont.k = downstream
                    cont.j = 1
                    result = x10.K(source, true, options, cont)
                    if (result === suspended) {
                        return suspended
                    }
                }
                cont.k = null
                cont.j = 2
                if (downstream.m(result, cont) === suspended) {
                    return suspended
                }
                return unit
            }
            else -> {
                // Kind 4 delegates to o6.K. Any result that is not a suspension is reported as
                // unit.
                val emitted = o6.K(target as m00, value, state, action as qy1, continuation)
                return if (emitted === suspended) emitted else unit
            }
        }
    }

    constructor(target: Any?, state: Any?, action: Any?, kind: Byte) {
        switching_field = kind
        this.target = target
        this.state = state
        this.action = action
    }
}
