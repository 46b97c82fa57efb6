package unnamed

/**
 * It holds no state, so one instance can serve every call.
 */
class MainThreadCoroutine : suspend (bu2) -> Any? {

    override suspend fun invoke(action: bu2): Any? {
        return action.a(mz1.Main)
    }
}
