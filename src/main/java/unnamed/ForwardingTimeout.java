package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * Every call goes to whatever delegate holds at that moment. Reassigning it redirects later calls,
 * and a null delegate throws NullPointerException.
 */
public final class ForwardingTimeout extends t03 {
   public t03 delegate;

   @Override
   public final boolean e() {
      return this.delegate.e();
   }

   @Override
   public final long c() {
      return this.delegate.c();
   }

   @Override
   public final void f() throws InterruptedIOException {
      this.delegate.f();
   }

   @Override
   public final t03 d(long deadlineNanos) {
      return this.delegate.d(deadlineNanos);
   }

   @Override
   public final long h() {
      return this.delegate.h();
   }

   @Override
   public final t03 g(long timeout, TimeUnit unit) {
      return this.delegate.g(timeout, unit);
   }

   @Override
   public final t03 a() {
      return this.delegate.a();
   }

   @Override
   public final t03 b() {
      return this.delegate.b();
   }
}
