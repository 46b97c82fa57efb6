// kotlinx MutableStateFlow under the app's names: xq2 (i = compareAndSet, k(null, v) = set) and StateCell for Java
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

interface StateCell {
    val value: Any?
    fun compareAndSet(expect: Any?, update: Any?): Boolean
}

class xq2(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial), StateCell {
    fun i(expect: Any?, update: Any?) = compareAndSet(expect, update)
    fun k(expect: Any?, update: Any?): Boolean = if (expect == null) { value = update; true } else compareAndSet(expect, update)
}

fun xq2.getValue(): Any? = value
