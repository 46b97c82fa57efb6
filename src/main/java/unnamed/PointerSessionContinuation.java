package unnamed;

import kotlin.coroutines.Continuation;

/** The resumable frame of PointerInputManager.runPointerSession. */
public final class PointerSessionContinuation extends SuspendFrame {
    private final PointerInputManager owner;
    public int label;
    public Object result;
    public SessionHandle client;
    public PointerSocket socket;

    public PointerSessionContinuation(PointerInputManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.runPointerSession(client, this);
    }
}
