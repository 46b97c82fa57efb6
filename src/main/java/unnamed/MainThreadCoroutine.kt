/*
 * Suspends until the next pointer event arrives in the Main pass.
 */
package unnamed

class MainThreadCoroutine : suspend (AwaitPointerEventScope) -> Any? {

    override suspend fun invoke(action: AwaitPointerEventScope): Any? {
        return action.awaitPointerEvent(PointerEventPass.Main)
    }
}
