/*
 * Wraps a suspend entry point that puts source.seed into a mutable reference and hands that
 * reference to a LaunchBlock. The block also gets the model, the state cell, the Android context,
 * the repository, the updates, the events and the caller's scope.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ContextLaunchCoroutine(
    private val source: LaunchSource,
    private val model: LaunchModel,
    private val cell: StateFlowImpl,
    private val context: Context,
    private val repository: LaunchRepository,
    private val updates: LaunchUpdates,
    private val events: LaunchEvents,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // LaunchBlock receives this same Ref object, so anything stored into ref.element through
        // it replaces the seed in one shared place.
        val ref = Ref.ObjectRef<Any?>()
        ref.element = source.seed
        // The block starts with ref seeded from source.seed and runs in source.context through
        // Builders.withContext.
        Builders.withContext(source.context, LaunchBlock(model, source, ref, cell, context, repository, updates, events, scope, null))
    }
}
