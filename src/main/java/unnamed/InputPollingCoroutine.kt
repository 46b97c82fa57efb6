package unnamed

class InputPollingCoroutine(
    private val host: kd2,
    var timeout : Long,
    private val mode: Byte
) : suspend (Any?) -> Any? {
    /**
     * This constructor gives mode 0, where timeout is never read.
     */
    constructor(host: kd2) : this(host, 0L, 0)

    override suspend fun invoke(value: Any?): Any? {
        if (mode == 0.toByte()) {
            return fd2.b(host.W, (value as rp1).a)
        }
        if (mode == 1.toByte()) {
            host.W.g(kl1.UserInput, jd2(timeout, null))
            return Unit
        }
        if (mode == 2.toByte()) {
            host.W.c(timeout, true)
            return Unit
        }
        // Any mode other than 0, 1 or 2 ends here with false.
        host.W.c(timeout, false)
        return Unit
    }
}
