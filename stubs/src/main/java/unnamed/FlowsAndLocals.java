// kotlinx flow internals withContextUndispatched and threadContextElements; Compose's read of a composition local from a map
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FlowsAndLocals {
    public static Object withContextUndispatched(CoroutineContext context, Object value, Object countOrElement, PointerTask block, Continuation c) {
        return ChannelFlowKt.withContextUndispatched(context, value, countOrElement, block, c);
    }

    /** The stand-in provides no locals, so a local reads its default. */
    static Object read(PersistentCompositionLocalMap locals, StaticProvidableCompositionLocal local) {
        return local.defaultFactory.invoke();
    }
}

final class ThreadContexts {
    static Object threadContextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }
}
