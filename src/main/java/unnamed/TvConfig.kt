/*
 * Every setting is read from its system property once, when a TvConfig is built, so any property
 * has to be set before that. After construction the vars can still be reassigned directly.
 * scopeContext gives each caller a fresh SupervisorJob on the IO dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Network settings with the real defaults; each can be set by a system property "webmote.<name>" (tests use 127.0.0.1). */
class TvConfig {
    var ssapPort = int("ssapPort", 3000)
    var ssdpHost = System.getProperty("webmote.ssdpHost") ?: "239.255.255.250"
    var ssdpPort = int("ssdpPort", 1900)
    var ssdpTotalMs = long("ssdpTotalMs", 3_000)
    var wakePort = int("wakePort", 9)
    /**
     * Gives null when the property is absent; "a,b" gives two targets, split without trimming.
     */
    var wakeTargets: List<String>? = System.getProperty("webmote.wakeTargets")?.split(',')
    var connectWindowMs = long("connectWindowMs", 5_000)
    var wakeWindowMs = long("wakeWindowMs", 30_000)
    var retryDelayMs = long("retryDelayMs", 1_000)
    var requestTimeoutMs = long("requestTimeoutMs", 10_000)
    var watchIntervalMs = long("watchIntervalMs", 5_000)
    var keepAliveMs = long("keepAliveMs", 300_000)
    var minStopDelayMs = long("minStopDelayMs", 5_000)
    var timeout = millis("timeoutMs", 5_000)
    var refreshDelay = millis("refreshDelayMs", 1_000)
    var iconTimeout = millis("iconTimeoutMs", 10_000)
    val ioDispatcher: CoroutineContext = Dispatchers.IO

    fun scopeContext(): CoroutineContext = SupervisorJob() + ioDispatcher

    /**
     * A property that is set but is not a number throws NumberFormatException while the config is
     * being constructed.
     */
    private fun int(name: String, default: Int) = System.getProperty("webmote.$name")?.toInt() ?: default
    private fun long(name: String, default: Long) = System.getProperty("webmote.$name")?.toLong() ?: default
    // Durations in Kotlin's raw Long form
    private fun millis(name: String, default: Long) = RawDuration.durationOfMillis(long(name, default))
}
