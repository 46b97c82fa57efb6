package unnamed

/**
 * Two bodies chosen by switching_field. Kind 0 (ma0 constructor) passes the scope and
 * rp1(position) to owner.Q.e. Kind 1 (tm2 constructor) runs jb.a on holder's runner with
 * xw0(position) and owner.u.
 */
class TimeoutRetryCoroutine : vt2, ml0 {
    @JvmField var started: Boolean = false
    @JvmField val switching_field: Byte
    @JvmField val owner: gi1
    @JvmField val position: Long
    @JvmField var holder: Any? = null

    constructor(holder: tm2, position: Long, owner: vm2, completion: kz?) : super(2, completion) {
        switching_field = 1
        this.holder = holder
        this.position = position
        this.owner = owner
    }

    override fun g(receiver: Any?, continuation: Any?): Any? {
        val unit = y63.a
        val scope = receiver as y00
        val completion = continuation as kz
        return when (switching_field.toInt()) {
            0 -> (o(completion, scope) as TimeoutRetryCoroutine).r(unit)
            else -> (o(completion, scope) as TimeoutRetryCoroutine).r(unit)
        }
    }

    override fun o(completion: kz, value: Any?): kz {
        val owner = this.owner
        when (switching_field.toInt()) {
            0 -> {
                val coroutine = TimeoutRetryCoroutine(owner as ma0, position, completion)
                // For kind 0, holder is the scope passed to o; r later reads it as y00.
                coroutine.holder = value
                return coroutine
            }
            else -> return TimeoutRetryCoroutine(holder as tm2, position, owner as vm2, completion)
        }
    }

    override fun r(result: Any?): Any? {
        var outcome: Any? = y63.a
        val position = this.position
        val suspended = a10.COROUTINE_SUSPENDED
        val owner = this.owner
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
                    val scope = holder as y00
                    val handler = (owner as ma0).Q
                    val point = rp1(position)
                    // Set before the call so that a resumption returns the result without calling
                    // e again.
                    this.started = true
                    if (handler.e(scope, point, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val node = owner as vm2
                val source = holder as tm2
                val started = this.started
                val finished: Any?
                if (started) {
                    if (!started) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    p20.L(result)
                    finished = result
                } else {
                    p20.L(result)
                    val runner = source.a
                    val targetValue = xw0(position)
                    val spec = node.u
                    this.started = true
                    finished = jb.a(runner, targetValue, spec, null, this, 12)
                    if (finished === suspended) {
                        return suspended
                    }
                }
                val endReason = (finished as mc).b
                return outcome
            }
        }
    }

    constructor(owner: ma0, position: Long, completion: kz?) : super(2, completion) {
        switching_field = 0
        this.owner = owner
        this.position = position
    }
}
