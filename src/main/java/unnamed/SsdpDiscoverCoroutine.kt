/*
 * Discovers devices over SSDP. A fresh UDP socket sends two M-SEARCH requests in each of at most
 * two rounds, then collects replies until config.target.total has elapsed. Each parsed reply may
 * record a label for its sender's address, and a reply with the webOS search target adds that
 * address to the hosts. After each parsed reply the interim selection is emitted; at the deadline
 * the final selection is emitted and the function returns. Receive waits are capped by the next
 * round, the deadline and SsdpSettings.maxReceiveWait, and cancellation is checked on every pass.
 */
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlin.time.TimeSource

class SsdpDiscoverCoroutine(
    private val config: SsdpSettings,
) {

    suspend operator fun invoke(collector: ContinuationCollector) {
        // use closes the socket whether the loop returns normally, throws or is cancelled.
        DatagramSocket().use { socket ->
            val cfg = config.target
            // SSDP listens on UDP port 1900 (cfg.port); the search goes to cfg.host on that port.
            val address = InetSocketAddress(cfg.host, cfg.port)
            val searchPackets: List<ByteArray> = listOf(
                "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: urn:lge-com:service:webos-second-screen:1\r\n\r\n".toByteArray(
                    Charsets.US_ASCII
                ),
                "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n".toByteArray(
                    Charsets.US_ASCII
                ),
            )
            // Search rounds are spaced a third of the total discovery time apart
            val d = cfg.total
            // The low bit of d chooses how the shifted value is divided by 3. When it is clear,
            // the division is done directly in nanoseconds.
            val timeout = if ((d.toInt() and 1) == 0) {
                RawDuration.durationOfNanos((d shr 1) / 3L)
            } else if (RawDuration.isInfinite(d)) {
                // Integer.signum(3) is 1, so an infinite total stays infinite.
                RawDuration.times(Integer.signum(3), d)
            } else {
                val whole = d shr 1
                val third = whole / 3L
                if (-4611686018426L <= third && third < 4611686018427L) {
                    // The remainder is carried as a fraction. For example, whole 1000 gives third
                    // 333 and remainder 1, so 333000000 + 1000000 / 3 = 333333333 nanoseconds.
                    RawDuration.durationOfNanos(third * 1000000L + (whole - third * 3L) * 1000000L / 3L)
                } else {
                    RawDuration.durationOfMillis(third)
                }
            }
            val devices = DiscoveredHosts()
            val buffer = ByteArray(8192)
            val startTime = TimeSource.Monotonic.markNow()
            // Counts search rounds already sent; at most two are ever sent.
            var attempts = 0

            while (true) {
                Builders.ensureActive(coroutineContext)
                val elapsed = RawDuration.elapsedNow(startTime)
                if (RawDuration.compare(elapsed, config.target.total) >= 0) {
                    // Discovery time is over: report the final result and stop
                    for (device in devices.select(FinalHostFilter(10.toByte()))) {
                        collector.emit(device)
                    }
                    return
                }
                // Round n is sent once elapsed reaches n times timeout: round 0 goes at once,
                // round 1 after a third of the total.
                if (attempts < 2 && RawDuration.compare(elapsed, RawDuration.times(attempts, timeout)) >= 0) {
                    for (p in searchPackets) {
                        // A send that throws IOException is skipped, so the other packet and the
                        // loop still run.
                        try {
                            socket.send(DatagramPacket(p, p.size, address))
                        } catch (ignored: IOException) {
                        }
                    }
                    attempts++
                }

                // Wait no longer than the next search round, the deadline or the maximum receive wait
                val untilNextSearch = if (attempts < 2) {
                    // Time left until the next round; once both rounds are sent it is infinite, so
                    // only the deadline and maxWait bound the wait.
                    RawDuration.plus(RawDuration.times(attempts, timeout), RawDuration.unaryMinus(elapsed))
                } else {
                    RawDuration.INFINITE
                }
                var wait = RawDuration(RawDuration.plus(config.target.total, RawDuration.unaryMinus(elapsed)))
                var searchWait = RawDuration(untilNextSearch)
                val maxWait = RawDuration(SsdpSettings.maxReceiveWait)
                if (searchWait > maxWait) {
                    searchWait = maxWait
                }
                if (wait > searchWait) {
                    wait = searchWait
                }
                var waitMillis = RawDuration.inWholeMilliseconds(wait.rawValue)
                // The wait is at least 1 ms because a socket timeout of 0 would block with no
                // limit.
                if (waitMillis < 1L) {
                    waitMillis = 1L
                }
                socket.soTimeout = waitMillis.toInt()
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (ignored: SocketTimeoutException) {
                    // A receive timeout just loops back, so the deadline and the round schedule
                    // are checked again.
                    continue
                }
                // Replies that SsdpReplies.parse cannot turn into a message are dropped.
                val msg = SsdpReplies.parse(
                    String(packet.data, packet.offset, packet.length, Charsets.UTF_8),
                    packet.address
                ) ?: continue
                val loc = msg.address
                val serial = msg.label
                if (serial != null) {
                    // putIfAbsent keeps the first label seen for an address; later replies do not
                    // replace it.
                    devices.labels.putIfAbsent(loc, serial)
                }
                // Only replies whose msg.searchTarget matches the webOS search target are added to devices.hosts.
                if (StringUtils.equalsIgnoreCase(msg.searchTarget, "urn:lge-com:service:webos-second-screen:1")) {
                    devices.hosts.add(loc)
                }
                // The interim selection is emitted after every parsed reply, not only when devices
                // changed.
                for (device in devices.select(InterimHostFilter(devices, 2.toByte()))) {
                    collector.emit(device)
                }
            }
        }
    }
}
