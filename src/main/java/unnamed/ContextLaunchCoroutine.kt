package unnamed

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ContextLaunchCoroutine(
    private val source: a52,
    private val model: me,
    private val cell: StateFlowImpl,
    private val context: Context,
    private val repository: n62,
    private val updates: z03,
    private val events: y03,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val ref = Ref.ObjectRef<Any?>()
        ref.element = source.a
        // The block starts with ref seeded from source.a and runs in source.v through
        // Builders.withContext.
        Builders.withContext(source.v, dj2(model, source, ref, cell, context, repository, updates, events, scope, null))
    }
}
