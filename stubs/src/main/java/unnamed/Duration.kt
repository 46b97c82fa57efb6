// kotlin.time.Duration on raw longs (fb0 boxes one; n10.s/r build them; n10.C is a Compose lazy-item offset) and the raw <-> Duration converters
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

private const val MAX_NANOS = 4611686018426999999L

/** Duration's raw form: nanoseconds shl 1, or milliseconds shl 1 plus 1 beyond the nanosecond range. */
val Duration.raw: Long
    get() = when {
        isInfinite() -> if (isPositive()) Long.MAX_VALUE else -Long.MAX_VALUE + 2
        inWholeNanoseconds in -MAX_NANOS..MAX_NANOS -> inWholeNanoseconds shl 1
        else -> (inWholeMilliseconds shl 1) + 1
    }

fun Long.asDuration(): Duration = if (this and 1L == 0L) (this shr 1).nanoseconds else (this shr 1).milliseconds

class fb0(@JvmField val f: Long) : Comparable<fb0> {
    override fun compareTo(other: fb0) = c(f, other.f)

    companion object {
        @JvmField val h: Long = Duration.INFINITE.raw
        @JvmStatic fun c(a: Long, b: Long) = a.asDuration().compareTo(b.asDuration())
        @JvmStatic fun e(d: Long) = d.asDuration().inWholeMilliseconds
        @JvmStatic fun g(d: Long) = d.asDuration().isInfinite()
        @JvmStatic fun h(a: Long, b: Long) = (a.asDuration() + b.asDuration()).raw
        @JvmStatic fun i(n: Int, d: Long) = (d.asDuration() * n).raw
        @JvmStatic fun l(d: Long) = (-d.asDuration()).raw
    }
}

object n10 {
    @JvmStatic fun s(nanos: Long) = nanos.nanoseconds.raw
    @JvmStatic fun r(millis: Long) = millis.milliseconds.raw
    /** Compose: a lazy item's main-axis offset. */
    @JvmStatic fun C(item: w51, orientation: ls1): Int = if (orientation == ls1.Vertical) item.u.toInt() else (item.u shr 32).toInt()
}
