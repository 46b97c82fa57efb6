/*
 * Passes every Timeout query and setter through to a replaceable delegate, so callers keep one
 * stable object while the timeout behind it changes.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okio.Timeout;

public final class ForwardingTimeout extends Timeout {
   /**
    * Must be set before any call, since each override dereferences it and a null delegate throws
    * NullPointerException.
    */
   public Timeout delegate;

   @Override
   public final boolean hasDeadline() {
      return this.delegate.hasDeadline();
   }

   @Override
   public final long deadlineNanoTime() {
      return this.delegate.deadlineNanoTime();
   }

   @Override
   public final void throwIfReached() throws IOException {
      this.delegate.throwIfReached();
   }

   @Override
   public final Timeout deadlineNanoTime(long deadlineNanos) {
      // Returns whatever the delegate returns rather than this wrapper, so chained calls continue
      // on the delegate.
      return this.delegate.deadlineNanoTime(deadlineNanos);
   }

   @Override
   public final long timeoutNanos() {
      return this.delegate.timeoutNanos();
   }

   @Override
   public final Timeout timeout(long timeout, TimeUnit unit) {
      return this.delegate.timeout(timeout, unit);
   }

   @Override
   public final Timeout clearTimeout() {
      return this.delegate.clearTimeout();
   }

   @Override
   public final Timeout clearDeadline() {
      return this.delegate.clearDeadline();
   }
}
