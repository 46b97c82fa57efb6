/*
 * Runs one scroll action on the host's scrollingLogic, picked by mode. Mode 0 scrolls by the
 * packed Offset that is passed in. Mode 1 runs a KeyScrollBlock at user-input priority. Every
 * other mode calls onScrollStopped with timeout, passing true only for mode 2.
 */
package unnamed

class InputPollingCoroutine(
    private val host: ScrollableModifierNode,
    var timeout : Long,
    private val mode: Byte
) : suspend (Any?) -> Any? {
    /**
     * Gives mode 0 with a zero timeout.
     */
    constructor(host: ScrollableModifierNode) : this(host, 0L, 0)

    override suspend fun invoke(value: Any?): Any? {
        if (mode == 0.toByte()) {
            return ScrollableKt.semanticsScrollBy(host.scrollingLogic, (value as Offset).packedValue)
        }
        if (mode == 1.toByte()) {
            host.scrollingLogic.scroll(MutatePriority.UserInput, KeyScrollBlock(timeout, null))
            return Unit
        }
        if (mode == 2.toByte()) {
            host.scrollingLogic.onScrollStopped(timeout, true)
            return Unit
        }
        host.scrollingLogic.onScrollStopped(timeout, false)
        return Unit
    }
}
