// okio Timeout with its members obfuscated (a..h); TimeLimit is the same type
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class t03 {
    public static final t03 NONE = new t03() {
        @Override
        public t03 d(long deadlineNanos) {
            return this;
        }

        @Override
        public void f() {
        }

        @Override
        public t03 g(long timeout, TimeUnit unit) {
            return this;
        }
    };
    private boolean hasDeadline;
    private long deadlineNanos;
    private long timeoutNanos;

    public t03 a() {
        timeoutNanos = 0;
        return this;
    }

    public t03 b() {
        hasDeadline = false;
        return this;
    }

    public long c() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanos;
    }

    public t03 d(long deadlineNanos) {
        hasDeadline = true;
        this.deadlineNanos = deadlineNanos;
        return this;
    }

    public boolean e() {
        return hasDeadline;
    }

    public void f() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanos - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public t03 g(long timeout, TimeUnit unit) {
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long h() {
        return timeoutNanos;
    }

    public final t03 clearTimeout() {
        return a();
    }

    public final t03 clearDeadline() {
        return b();
    }
}
