/*
 * Waits out what is left of the keep-alive duration, measured from startTime, and then calls
 * onKeepAliveTimeout. The shared BooleanRef, set by a forceStop call, cuts the remaining time to
 * zero.
 */
package unnamed

import android.os.SystemClock
import io.github.dornelio.webmote.service.KeepAliveService
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class KeepAliveCoroutine(
    private val host: Ref.BooleanRef,
    private val startTime: Long,
    private val service: KeepAliveService
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(forceStop: Boolean) {
        // forceStop only sets host.element, so a later call then waits just the minimum delay.
        if (forceStop) {
            host.element = true
            return
        }

        val elapsedTime = SystemClock.elapsedRealtime() - startTime
        val remainingTime =
            if (host.element) 0L
            else KeepAliveService.keepAliveDuration.inWholeMilliseconds - elapsedTime
        val minDuration = KeepAliveService.minStopDelay.inWholeMilliseconds

        // The wait never drops below minStopDelay. For example, if the duration were 30 s and 10 s
        // had passed, it would wait 20 s. A negative remainder waits only the minimum.
        val delayTime = maxOf(minDuration, remainingTime)

        delay(delayTime)

        service.onKeepAliveTimeout()
    }
}
