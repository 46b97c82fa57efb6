// Calls Kotlin cannot write: real suspend functions with an explicit continuation, TimeoutCancellationException's constructor; an instance routes requests to its target
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Bridge {
    // The handler a request is routed to (TaskAction 15).
    public interface Handler {
        void handle(Request request, Response response);
    }

    public Handler target;

    public static Object join(Job job, Continuation c) {
        return job.join(c);
    }

    public static Object collect(Flow flow, FlowCollector collector, Continuation c) {
        return flow.collect(collector, c);
    }

    public static Object withTimeout(long ms, Object block, Continuation c) {
        return TimeoutKt.withTimeout(ms, (Function2) block, c);
    }

    public static TimeoutCancellationException timeoutCancellation(String message, Job coroutine) {
        return new TimeoutCancellationException(message, coroutine);
    }
}
