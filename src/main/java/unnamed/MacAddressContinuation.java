package unnamed;

import kotlin.coroutines.Continuation;

/** The resumable frame of PointerInputManager.fetchMacAddresses. */
public final class MacAddressContinuation extends SuspendFrame {
    private final PointerInputManager owner;
    public int label;
    public Object result;
    public SessionHandle client;

    public MacAddressContinuation(PointerInputManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.fetchMacAddresses(client, this);
    }
}
