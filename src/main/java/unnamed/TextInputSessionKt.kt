/*
 * Starts a platform text input session for an attached modifier node by passing the session block
 * to its owner, cast to AndroidComposeView. If the layout node's locals hold a chained
 * interceptor, Failures.nothingValue is called instead.
 */
package unnamed

val LocalChainedPlatformTextInputInterceptor = StaticProvidableCompositionLocal(InitialValue(6), 1)

internal suspend fun PlatformTextInputModifierNode.establishTextInputSession(session: TextInputSessionBlock) {
    // A detached node throws here, before any owner or layout node is required.
    if (!node.isAttached) {
        throw IllegalStateException("establishTextInputSession called from an unattached node")
    }

    val owner = DelegatableNodes.requireOwner(this)
    val interceptors = DelegatableNodes.requireLayoutNode(this).compositionLocalMap as PersistentCompositionLocalMap
    // A session is only started when no interceptor is registered for this node
    if (FlowsAndLocals.read(interceptors, LocalChainedPlatformTextInputInterceptor) == null) {
        startInputSession(owner, session)
    } else {
        Failures.nothingValue()
    }
}

internal suspend fun startInputSession(owner: Owner, session: (Any?, Any?) -> Any?) {
    (owner as AndroidComposeView).textInputSession(session)
}
