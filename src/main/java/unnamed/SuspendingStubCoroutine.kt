package unnamed

class SuspendingStubCoroutine(arity: Int, completion: kz?) : vt2(arity, completion), il0 {
    @JvmField var started: Boolean = false

    /**
     * The new instance's first r always throws NullPointerException, so this call never reaches
     * its return.
     */
    override fun h(value: Any?): Any? {
        val completion = value as kz
        val coroutine = SuspendingStubCoroutine(1, completion)
        val unit = y63.a
        coroutine.r(unit)
        return unit
    }

    override fun r(result: Any?): Any? {
        val started = this.started
        if (!started) {
            p20.L(result)
            this.started = true
            throw NullPointerException()
        }
        if (started) {
            p20.L(result)
            return y63.a
        }
        c.n("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
