package unnamed;

import kotlin.coroutines.Continuation;

/** The resumable frame of PointerInputManager.openSocket. */
public final class OpenSocketContinuation extends SuspendFrame {
    private final PointerInputManager owner;
    public int label;
    public Object result;
    public SessionHandle client;

    public OpenSocketContinuation(PointerInputManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.openSocket(client, this);
    }
}
