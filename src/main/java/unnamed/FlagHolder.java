/*
 * Keeps flag bits in an AtomicInteger that threads can share; hasFlag tests a mask and addFlag ORs
 * one in.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlagHolder implements FlagSource {
    public final AtomicInteger flags = new AtomicInteger(0);

    public final boolean hasFlag(int flag) {
        return (flags.get() & flag) != 0;
    }

    public final void addFlag(int flag) {
        int current;
        // The loop ends once any bit of flag is already set; otherwise it retries until its
        // compare-and-set wins.
        do {
            current = this.flags.get();
        } while ((current & flag) == 0 && !this.flags.compareAndSet(current, current | flag));

    }
}
