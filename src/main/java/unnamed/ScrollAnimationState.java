package unnamed;

public final class ScrollAnimationState {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final no0 pool;
    public final i31 interpolator;
    public final SnapshotMutableStateImpl expandedState;
    public final SnapshotMutableStateImpl collapsedState;
    public final SnapshotMutableStateImpl visibleState;
    public final SnapshotMutableStateImpl pressedState;
    public rg0 start;
    public rg0 end;
    public rg0 target;
    public boolean animating;
    public long baseOffset;
    public long minOffset;
    public long lastOffset;
    public oo0 animation;
    public final jb offsetAnimatable;
    public final jb scaleAnimatable;
    public final SnapshotMutableStateImpl offsetState;

    public ScrollAnimationState(kotlinx.coroutines.CoroutineScope scope, no0 pool, i31 interpolator) {
        this.scope = scope;
        this.pool = pool;
        this.interpolator = interpolator;
        Boolean initial = Boolean.FALSE;
        this.expandedState = SnapshotStateKt.mutableStateOf(initial);
        this.collapsedState = SnapshotStateKt.mutableStateOf(initial);
        this.visibleState = SnapshotStateKt.mutableStateOf(initial);
        this.pressedState = SnapshotStateKt.mutableStateOf(initial);
        // Both packed halves hold Integer.MAX_VALUE
        this.baseOffset = 9223372034707292159L;
        this.minOffset = 0L;
        this.lastOffset = 9223372034707292159L;
        // Without a pool, animation starts null and the first branch of startAnimation cannot run.
        this.animation = pool != null ? pool.b() : null;
        this.offsetAnimatable = new jb(new pw0(0L), uf1.Y, null, 12);
        this.scaleAnimatable = new jb(Float.valueOf(1.0f), uf1.S, null, 12);
        this.offsetState = SnapshotStateKt.mutableStateOf(new pw0(0L));
    }

    public final void startAnimation() {
        oo0 layer = this.animation;
        rg0 startValue = this.start;
        SnapshotMutableStateImpl collapsed = this.collapsedState;
        // This branch runs once per collapse. collapsed is set before the launch, so a repeat call
        // falls through to the visible branch.
        if (!((Boolean) collapsed.getValue()).booleanValue() && startValue != null && layer != null) {
            collapsed.setValue(Boolean.TRUE);
            boolean visible = isVisible();
            boolean fadeIn = !visible;
            // When not yet visible, the layer gets e(0.0f) before the launch and t61 receives
            // fadeIn as true.
            if (!visible) {
                layer.e(0.0f);
            }
            Builders.launch(this.scope, null, null, new t61(fadeIn, this, startValue, layer, null), 3);
            return;
        }
        // Also reached when start or the layer is null.
        if (isVisible()) {
            if (layer != null) {
                layer.e(1.0f);
            }
            Builders.launch(this.scope, null, null, new r61(this, null, (byte) 0), 3);
        }
    }

    public final boolean isVisible() {
        return ((Boolean) this.visibleState.getValue()).booleanValue();
    }

    /**
     * Each flag that is set is cleared and followed by its own r61 launch; flags already clear
     * launch nothing.
     */
    public final void reset() {
        SnapshotMutableStateImpl expanded = this.expandedState;
        if (((Boolean) expanded.getValue()).booleanValue()) {
            expanded.setValue(Boolean.FALSE);
            Builders.launch(this.scope, null, null, new r61(this, null, (byte) 2), 3);
        }
        SnapshotMutableStateImpl collapsed = this.collapsedState;
        if (((Boolean) collapsed.getValue()).booleanValue()) {
            collapsed.setValue(Boolean.FALSE);
            Builders.launch(this.scope, null, null, new r61(this, null, (byte) 3), 3);
        }
        if (isVisible()) {
            this.visibleState.setValue(Boolean.FALSE);
            Builders.launch(this.scope, null, null, new r61(this, null, (byte) 4), 3);
        }
        this.animating = false;
        setOffset(0L);
        // Restores the constructor's sentinel.
        this.baseOffset = 9223372034707292159L;
        oo0 layer = this.animation;
        // The layer goes back to the pool only when both exist; the fields below are nulled either
        // way.
        if (layer != null) {
            no0 layerPool = this.pool;
            if (layerPool != null) {
                layerPool.a(layer);
            }
        }
        this.animation = null;
        this.start = null;
        this.target = null;
        this.end = null;
    }

    public final void setOffset(long offset) {
        this.offsetState.setValue(new pw0(offset));
    }
}
