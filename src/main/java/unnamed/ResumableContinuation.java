/*
 * Suspend frame that stores a resumed value and re-enters its owner's process method with itself,
 * so the owner can continue from resumeLabel using the pending fields.
 */
package unnamed;

import okio.Buffer;

public final class ResumableContinuation extends SuspendFrame {

	public int resumeLabel;
	public Processor pendingState;
	public Buffer pendingBuffer;
	public Object pendingValue;
	public ReadCursor pendingCursor;
	public final Processor owner;

	public ResumableContinuation(Processor owner, SuspendFrame completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public Object resume(Object input) {
		this.pendingValue = input;
		this.resumeLabel |= Integer.MIN_VALUE;
		return this.owner.process(null, this);
	}
}
