// kotlinx launch and Intrinsics.areEqual under the names Java callers use: Helpers, Tasks, Builders
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

final class Helpers {
    static boolean areEqual(Object a, Object b) {
        return ay0.P(a, b);
    }

    static kotlinx.coroutines.Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return ay0.o0(scope, context, start, block, mask);
    }
}

final class Tasks {
    static BackgroundJob launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return new BackgroundJob(ay0.o0(scope, context, start, block, mask));
    }
}
