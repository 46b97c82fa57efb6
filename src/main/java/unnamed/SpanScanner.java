package unnamed;

public final class SpanScanner {
    public boolean busy;
    public Object rowFilter;
    public Object rowContext;
    public Object row;
    public Object rowPool;

    public int collect(InputBatch viewPort, PositionMapper shader, boolean filterTouches) {
        HitDispatcher rowContext = (HitDispatcher) this.rowContext;
        HitResult rowPool = (HitResult) this.rowPool;
        // busy blocks re-entry from inside a dispatch. A nested call returns 0, meaning nothing
        // dispatched, moved or consumed.
        if (this.busy) {
            return 0;
        }
        boolean dispatched;
        boolean moved;
        boolean consumed;
        try {
            this.busy = true;
            InputBatch batch = ((InputDispatcher) this.row).produce(viewPort, shader);
            ChangeList samples = (ChangeList) batch.changes;
            boolean noneDown = true;
            // Checks whether any sample is down now or was down before.
            for (int fx = 0, samplesSize = samples.size(); fx < samplesSize; ++fx) {
                PointerSample sample = (PointerSample) samples.get(fx);
                if (sample.down || sample.previousDown) {
                    noneDown = false;
                    break;
                }
            }
            for (int ix = 0, size = samples.size(); ix < size; ++ix) {
                PointerSample sample = (PointerSample) samples.get(ix);
                // With no pointer down, every sample is hit-tested. Otherwise only samples that
                // have just gone down are hit-tested, and the other pointers keep their earlier
                // targets.
                if (noneDown || Module.changedToDownIgnoreConsumed(sample)) {
                    ((HitTester) this.rowFilter).hitTest(sample.position, rowPool, sample.type, true);
                    if (!rowPool.nodes.isEmpty()) {
                        rowContext.addHits(sample.id, rowPool, Module.changedToDownIgnoreConsumed(sample));
                        // rowPool is reused for every sample, so it must be emptied before the
                        // next hit test.
                        rowPool.clear();
                    }
                }
            }
            dispatched = rowContext.dispatch(batch, filterTouches);
            moved = false;
            for (int ix = 0, size = samples.size(); ix < size; ++ix) {
                PointerSample sample = (PointerSample) samples.get(ix);
                // Only samples that both moved and were consumed set bit 1.
                if (!Offsets.same(Module.positionChange(sample, true), 0L) && sample.isConsumed()) {
                    moved = true;
                    break;
                }
            }
            consumed = false;
            for (int ix = 0, size = samples.size(); ix < size; ++ix) {
                if (((PointerSample) samples.get(ix)).isConsumed()) {
                    consumed = true;
                    break;
                }
            }
        } catch (Throwable e1) {
            // Clears busy before rethrowing, so one failure does not make later calls return 0.
            this.busy = false;
            throw e1;
        }
        // bit 0: dispatch result, bit 1: consumed sample that moved, bit 2: any consumed sample
        int n = (dispatched ? 1 : 0) | (moved ? 1 : 0) << 1 | (consumed ? 1 : 0) << 2;
        this.busy = false;
        return n;
    }
}
