// kotlinx flow internals: o6.K = withContextUndispatched, c03.b = threadContextElements; Compose o6.E = currentValueOf
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public class o6 {
    public static Object K(CoroutineContext context, Object value, Object countOrElement, qy1 block, Continuation c) {
        return ChannelFlowKt.withContextUndispatched(context, value, countOrElement, block, c);
    }

    /** The stand-in provides no locals, so a local reads its default. */
    static Object E(pw1 locals, kb0 local) {
        return local.a.a();
    }
}

final class c03 {
    static Object b(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }
}
