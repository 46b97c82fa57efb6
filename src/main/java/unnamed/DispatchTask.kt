package unnamed

import kotlinx.coroutines.CoroutineScope

/** The app core's dispatcher of queued work. */
class InputDispatcher(@JvmField val appState: AppState)

class DispatchTask(private val dispatcher: InputDispatcher, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
