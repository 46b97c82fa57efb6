package unnamed

val sessionHolder = kb0(gu1(6), 1)

internal suspend fun u81.establishTextInputSession(session: m2) {
    // Only an attached node may start a session; otherwise this throws before the owner is looked
    // up.
    if (!f.s) {
        throw IllegalStateException("establishTextInputSession called from an unattached node")
    }

    val owner = DelegatableNodes.requireOwner(this)
    val interceptors = DelegatableNodes.requireLayoutNode(this).F as pw1
    // A session is only started when no interceptor is registered for this node
    if (o6.E(interceptors, sessionHolder) == null) {
        startInputSession(owner, session)
    } else {
        Failures.nothingValue()
    }
}

internal suspend fun startInputSession(owner: it1, session: ml0) {
    (owner as a6).K(session)
}
