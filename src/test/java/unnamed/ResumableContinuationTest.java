/*
 * Drives a hand-written suspend state machine through a real kotlinx delay. runBlocking passes its
 * continuation, wrapped in a FrameOf, to Delayed.process. process wraps that frame in a
 * ResumableContinuation, stores its state and label 1, and calls delay. A frame that is already a
 * ResumableContinuation with the sign bit of resumeLabel set is treated as a resumed call. On that
 * call, process skips to the result, which checks that the stored state survived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import org.junit.Test;

public class ResumableContinuationTest {
    static final class FrameOf extends SuspendFrame {
        FrameOf(Continuation<Object> completion) {
            super(completion);
        }

        @Override
        public Object resume(Object result) {
            return result;
        }
    }

    /** Suspends once on a real delay, then returns its input. */
    static final class Delayed implements Processor {
        @Override
        public Object process(Object input, SuspendFrame frame) {
            ResumableContinuation cont;
            // The sign bit marks a re-entry, and only then is the given frame reused. Subtracting
            // MIN_VALUE clears that bit, so 1 | MIN_VALUE becomes 1.
            if (frame instanceof ResumableContinuation && (((ResumableContinuation) frame).resumeLabel & Integer.MIN_VALUE) != 0) {
                cont = (ResumableContinuation) frame;
                cont.resumeLabel -= Integer.MIN_VALUE;
            } else {
                cont = new ResumableContinuation(this, frame);
            }
            // Label 0 is the first pass, and any other label goes straight to the result.
            if (cont.resumeLabel == 0) {
                cont.pendingState = this;
                cont.pendingValue = input;
                cont.resumeLabel = 1;
                Object r = DelayKt.delay(10, cont);
                // Only the suspension marker is passed upward; if delay finishes at once, the
                // first pass goes on to the result.
                if (r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
            }
            return "resumed " + (cont.pendingState == this);
        }
    }

    @Test
    public void resumesAfterRealDelay() throws Exception {
        Object out = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> new Delayed().process("x", new FrameOf((Continuation<Object>) k)));
        assertEquals("resumed true", out);
    }
}
