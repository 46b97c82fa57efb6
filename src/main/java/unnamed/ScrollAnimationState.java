package unnamed;

public final class ScrollAnimationState {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final GraphicsContext graphicsContext;
    public final LayerPropertyChangedCallback onLayerPropertyChanged;
    public final SnapshotMutableStateImpl placementInProgressState;
    public final SnapshotMutableStateImpl appearanceInProgressState;
    public final SnapshotMutableStateImpl disappearanceInProgressState;
    public final SnapshotMutableStateImpl disappearanceFinishedState;
    public FiniteAnimationSpec fadeInSpec;
    public FiniteAnimationSpec placementSpec;
    public FiniteAnimationSpec fadeOutSpec;
    public boolean isRunningMovingAwayAnimation;
    public long rawOffset;
    public long finalOffset;
    public long lookaheadOffset;
    public GraphicsLayer layer;
    public final Animatable placementDeltaAnimation;
    public final Animatable visibilityAnimation;
    public final SnapshotMutableStateImpl placementDeltaState;

    public ScrollAnimationState(kotlinx.coroutines.CoroutineScope scope, GraphicsContext graphicsContext, LayerPropertyChangedCallback onLayerPropertyChanged) {
        this.scope = scope;
        this.graphicsContext = graphicsContext;
        this.onLayerPropertyChanged = onLayerPropertyChanged;
        Boolean initial = Boolean.FALSE;
        this.placementInProgressState = SnapshotStateKt.mutableStateOf(initial);
        this.appearanceInProgressState = SnapshotStateKt.mutableStateOf(initial);
        this.disappearanceInProgressState = SnapshotStateKt.mutableStateOf(initial);
        this.disappearanceFinishedState = SnapshotStateKt.mutableStateOf(initial);
        // Both packed halves hold Integer.MAX_VALUE
        this.rawOffset = 9223372034707292159L;
        this.finalOffset = 0L;
        this.lookaheadOffset = 9223372034707292159L;
        // Without a graphics context, layer starts null and the first branch of animateAppearance
        // cannot run.
        this.layer = graphicsContext != null ? graphicsContext.createGraphicsLayer() : null;
        this.placementDeltaAnimation = new Animatable(new IntOffset(0L), TwoWayConverter.IntOffsetConverter, null, 12);
        this.visibilityAnimation = new Animatable(Float.valueOf(1.0f), TwoWayConverter.FloatConverter, null, 12);
        this.placementDeltaState = SnapshotStateKt.mutableStateOf(new IntOffset(0L));
    }

    public final void animateAppearance() {
        GraphicsLayer layer = this.layer;
        FiniteAnimationSpec spec = this.fadeInSpec;
        SnapshotMutableStateImpl appearing = this.appearanceInProgressState;
        // This branch runs once per appearance. appearing is set before the launch, so a repeat call
        // falls through to the disappearance branch.
        if (!((Boolean) appearing.getValue()).booleanValue() && spec != null && layer != null) {
            appearing.setValue(Boolean.TRUE);
            boolean disappearing = isDisappearanceAnimationInProgress();
            boolean fadeIn = !disappearing;
            // When no disappearance is in progress, the layer gets alpha 0.0f before the launch
            // and AppearanceAnimationLaunch receives fadeIn as true.
            if (!disappearing) {
                layer.setAlpha(0.0f);
            }
            Builders.launch(this.scope, null, null, new AppearanceAnimationLaunch(fadeIn, this, spec, layer, null), 3);
            return;
        }
        // Also reached when fadeInSpec or the layer is null.
        if (isDisappearanceAnimationInProgress()) {
            if (layer != null) {
                layer.setAlpha(1.0f);
            }
            Builders.launch(this.scope, null, null, new ItemAnimationLaunch(this, null, (byte) 0), 3);
        }
    }

    public final boolean isDisappearanceAnimationInProgress() {
        return ((Boolean) this.disappearanceInProgressState.getValue()).booleanValue();
    }

    /**
     * Each flag that is set is cleared and followed by its own ItemAnimationLaunch; flags already
     * clear launch nothing.
     */
    public final void release() {
        SnapshotMutableStateImpl placing = this.placementInProgressState;
        if (((Boolean) placing.getValue()).booleanValue()) {
            placing.setValue(Boolean.FALSE);
            Builders.launch(this.scope, null, null, new ItemAnimationLaunch(this, null, (byte) 2), 3);
        }
        SnapshotMutableStateImpl appearing = this.appearanceInProgressState;
        if (((Boolean) appearing.getValue()).booleanValue()) {
            appearing.setValue(Boolean.FALSE);
            Builders.launch(this.scope, null, null, new ItemAnimationLaunch(this, null, (byte) 3), 3);
        }
        if (isDisappearanceAnimationInProgress()) {
            this.disappearanceInProgressState.setValue(Boolean.FALSE);
            Builders.launch(this.scope, null, null, new ItemAnimationLaunch(this, null, (byte) 4), 3);
        }
        this.isRunningMovingAwayAnimation = false;
        setPlacementDelta(0L);
        // Restores the constructor's sentinel.
        this.rawOffset = 9223372034707292159L;
        GraphicsLayer layer = this.layer;
        // The layer goes back to the graphics context only when both exist; the fields below are
        // nulled either way.
        if (layer != null) {
            GraphicsContext context = this.graphicsContext;
            if (context != null) {
                context.releaseGraphicsLayer(layer);
            }
        }
        this.layer = null;
        this.fadeInSpec = null;
        this.fadeOutSpec = null;
        this.placementSpec = null;
    }

    public final void setPlacementDelta(long offset) {
        this.placementDeltaState.setValue(new IntOffset(offset));
    }
}
