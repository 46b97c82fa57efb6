// Hand-written continuations of GuardedFlowAction: TransformLatestFrame (kind 0), DropWhileFrame (kind 2), ReadEmitFrame (kind 3)
package unnamed;

import kotlin.coroutines.Continuation;

final class TransformLatestFrame extends SuspendFrame {
    Object value;
    Object result;
    int label;
    final GuardedFlowAction owner;

    TransformLatestFrame(GuardedFlowAction owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.emitWith(null, this);
    }
}

final class DropWhileFrame extends SuspendFrame {
    Object value;
    Object result;
    int label;
    final GuardedFlowAction owner;

    DropWhileFrame(GuardedFlowAction owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.emitWith(null, this);
    }
}

final class ReadEmitFrame extends SuspendFrame {
    Object result;
    int label;
    ContinuationCollector downstream;
    final GuardedFlowAction owner;

    ReadEmitFrame(GuardedFlowAction owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.emitWith(null, this);
    }
}
