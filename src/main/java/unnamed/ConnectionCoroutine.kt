package unnamed

/**
 * Three collector bodies chosen by switching_field. Kind 0 wraps target in x12 before collecting
 * flow; kinds 1 and 2 pass target to b directly.
 */
class ConnectionCoroutine : vt2, ml0 {
    @JvmField var started: Boolean = false
    @JvmField val switching_field: Byte
    @JvmField val flow: fk1
    @JvmField val target: w12

    constructor(target: w12, flow: fk1, completion: kz?) : super(2, completion) {
        switching_field = 0
        this.target = target
        this.flow = flow
    }

    override fun g(receiver: Any?, continuation: Any?): Any? {
        val unit = y63.a
        val scope = receiver as y00
        val completion = continuation as kz
        return when (switching_field.toInt()) {
            // Each call builds a fresh instance through o and runs it once with unit, so started
            // always begins false.
            0 -> (o(completion, scope) as ConnectionCoroutine).r(unit)
            1 -> (o(completion, scope) as ConnectionCoroutine).r(unit)
            else -> (o(completion, scope) as ConnectionCoroutine).r(unit)
        }
    }

    override fun o(completion: kz, value: Any?): kz {
        return when (switching_field.toInt()) {
            0 -> ConnectionCoroutine(target, flow, completion)
            // Kinds 1 and 2 use the flow-first constructor, which carries the kind explicitly.
            1 -> ConnectionCoroutine(flow, target, completion, 1.toByte())
            else -> ConnectionCoroutine(flow, target, completion, 2.toByte())
        }
    }

    override fun r(result: Any?): Any? {
        var outcome: Any? = y63.a
        val suspended = a10.COROUTINE_SUSPENDED
        when (switching_field.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        p20.L(result)
                    } else {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    p20.L(result)
                    val collector = x12(target)
                    // Set before b so that a resumption takes the started branch and only checks
                    // the result.
                    this.started = true
                    if (flow.b(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        p20.L(result)
                    } else {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    p20.L(result)
                    this.started = true
                    if (flow.b(target, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        p20.L(result)
                    } else {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    p20.L(result)
                    this.started = true
                    if (flow.b(target, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }

    constructor(flow: fk1, target: w12, completion: kz?, kind: Byte) : super(2, completion) {
        switching_field = kind
        this.flow = flow
        this.target = target
    }
}
