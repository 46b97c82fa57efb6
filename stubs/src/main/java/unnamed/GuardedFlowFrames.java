// Hand-written continuations of GuardedFlowAction: k4 (kind 0), xh0 (kind 2), gi0 (kind 3)
package unnamed;

import kotlin.coroutines.Continuation;

final class k4 extends SuspendFrame {
    Object i;
    Object j;
    int l;
    final GuardedFlowAction owner;

    k4(GuardedFlowAction owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        j = result;
        l |= Integer.MIN_VALUE;
        return owner.m(null, this);
    }
}

final class xh0 extends SuspendFrame {
    Object i;
    Object j;
    int l;
    final GuardedFlowAction owner;

    xh0(GuardedFlowAction owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        j = result;
        l |= Integer.MIN_VALUE;
        return owner.m(null, this);
    }
}

final class gi0 extends SuspendFrame {
    Object i;
    int j;
    lh0 k;
    final GuardedFlowAction owner;

    gi0(GuardedFlowAction owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        i = result;
        j |= Integer.MIN_VALUE;
        return owner.m(null, this);
    }
}
