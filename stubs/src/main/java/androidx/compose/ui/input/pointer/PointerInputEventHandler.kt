// Compose PointerInputEventHandler: the body a pointer-input node runs on its scope
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend operator fun unnamed.ScopeProvider.invoke()
}
