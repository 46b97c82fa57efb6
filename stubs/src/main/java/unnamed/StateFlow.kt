// kotlinx MutableStateFlow as the app builds it: StateFlowImpl, with updateState(null, v) = set
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateFlowImpl(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun updateState(expect: Any?, update: Any?): Boolean = if (expect == null) { value = update; true } else compareAndSet(expect, update)
}
