package unnamed

import kotlinx.coroutines.CoroutineScope

/** The app core's dispatcher of queued work; produce gives touch changes their previous position and down, per pointer. */
class InputDispatcher(@JvmField val appState: AppState) {
    private val last = HashMap<Long, PointerSample>()

    fun produce(batch: InputBatch, mapper: PositionMapper?): InputBatch {
        for (change in batch.changes) {
            last[change.id]?.let { change.previousPosition = it.position; change.previousDown = it.down }
            if (change.down) last[change.id] = change else last.remove(change.id)
        }
        return batch
    }
}

class DispatchTask(dispatcher: InputDispatcher, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
