package unnamed;

public final class SpanScanner {
    public boolean isProcessing;
    public Object root;
    public Object hitPathTracker;
    public Object pointerInputChangeEventProducer;
    public Object hitResult;

    public int process(InputBatch pointerEvent, PositionMapper positionCalculator, boolean isInBounds) {
        HitDispatcher hitPathTracker = (HitDispatcher) this.hitPathTracker;
        HitResult hitResult = (HitResult) this.hitResult;
        // isProcessing blocks re-entry from inside a dispatch. A nested call returns 0, meaning
        // nothing dispatched, moved or consumed.
        if (this.isProcessing) {
            return 0;
        }
        boolean dispatched;
        boolean moved;
        boolean consumed;
        try {
            this.isProcessing = true;
            InputBatch batch = ((InputDispatcher) this.pointerInputChangeEventProducer).produce(pointerEvent, positionCalculator);
            ChangeList samples = batch.changes;
            boolean noneDown = true;
            // Checks whether any sample is down now or was down before.
            for (int fx = 0, samplesSize = samples.size(); fx < samplesSize; ++fx) {
                PointerSample sample = samples.get(fx);
                if (sample.down || sample.previousDown) {
                    noneDown = false;
                    break;
                }
            }
            for (int ix = 0, size = samples.size(); ix < size; ++ix) {
                PointerSample sample = samples.get(ix);
                // With no pointer down, every sample is hit-tested. Otherwise only samples that
                // have just gone down are hit-tested, and the other pointers keep their earlier
                // targets.
                if (noneDown || Module.changedToDownIgnoreConsumed(sample)) {
                    ((HitTester) this.root).hitTest(sample.position, hitResult, sample.type, true);
                    if (!hitResult.nodes.isEmpty()) {
                        hitPathTracker.addHits(sample.id, hitResult, Module.changedToDownIgnoreConsumed(sample));
                        // hitResult is reused for every sample, so it must be emptied before the
                        // next hit test.
                        hitResult.clear();
                    }
                }
            }
            dispatched = hitPathTracker.dispatch(batch, isInBounds);
            moved = false;
            for (int ix = 0, size = samples.size(); ix < size; ++ix) {
                PointerSample sample = samples.get(ix);
                // Only samples that both moved and were consumed set bit 1.
                if (!Offsets.same(Module.positionChange(sample, true), 0L) && sample.isConsumed()) {
                    moved = true;
                    break;
                }
            }
            consumed = false;
            for (int ix = 0, size = samples.size(); ix < size; ++ix) {
                if (samples.get(ix).isConsumed()) {
                    consumed = true;
                    break;
                }
            }
        } catch (Throwable e1) {
            // Clears isProcessing before rethrowing, so one failure does not make later calls
            // return 0.
            this.isProcessing = false;
            throw e1;
        }
        // bit 0: dispatch result, bit 1: consumed sample that moved, bit 2: any consumed sample
        int n = (dispatched ? 1 : 0) | (moved ? 1 : 0) << 1 | (consumed ? 1 : 0) << 2;
        this.isProcessing = false;
        return n;
    }
}
