package unnamed

val sessionHolder = kb0(gu1(6), 1)

internal suspend fun u81.establishTextInputSession(session: m2) {
    // Only an attached node may start a session; otherwise this throws before the owner is looked
    // up.
    if (!node.isAttached) {
        throw IllegalStateException("establishTextInputSession called from an unattached node")
    }

    val owner = DelegatableNodes.requireOwner(this)
    val interceptors = DelegatableNodes.requireLayoutNode(this).compositionLocalMap as PersistentCompositionLocalMap
    // A session is only started when no interceptor is registered for this node
    if (FlowsAndLocals.read(interceptors, sessionHolder) == null) {
        startInputSession(owner, session)
    } else {
        Failures.nothingValue()
    }
}

internal suspend fun startInputSession(owner: it1, session: ml0) {
    (owner as a6).K(session)
}
