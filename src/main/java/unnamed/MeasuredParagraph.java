package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds one measured layout plus scroll bookkeeping; every MeasureResult method delegates to measureResult.
 */
public final class MeasuredParagraph implements MeasureResult {
    public final LazyGridMeasuredLine firstVisibleLine;
    public final int firstVisibleLineScrollOffset;
    public final boolean canScrollForward;
    public final float consumedScroll;
    public final MeasureResult measureResult;
    public final float scrollBackAmount;
    public final boolean remeasureNeeded;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Density density;
    public final int slotsPerLine;
    public final Function1 prefetchInfoRetriever;
    public final Function1 placeholders;
    public final int maxLines;
    public final List visibleItemsInfo;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int totalItemsCount;
    public final Orientation orientation;
    public final int afterContentPadding;
    public final int mainAxisItemSpacing;

    public MeasuredParagraph(LazyGridMeasuredLine firstVisibleLine, int firstVisibleLineScrollOffset, boolean canScrollForward, float consumedScroll, MeasureResult measureResult,
            float scrollBackAmount, boolean remeasureNeeded, kotlinx.coroutines.CoroutineScope scope, Density density, int slotsPerLine, Function1 prefetchInfoRetriever,
            Function1 placeholders, int maxLines, List visibleItemsInfo, int viewportStartOffset, int viewportEndOffset, int totalItemsCount,
            Orientation orientation, int afterContentPadding, int mainAxisItemSpacing) {
        this.firstVisibleLine = firstVisibleLine;
        this.firstVisibleLineScrollOffset = firstVisibleLineScrollOffset;
        this.canScrollForward = canScrollForward;
        this.consumedScroll = consumedScroll;
        this.measureResult = measureResult;
        this.scrollBackAmount = scrollBackAmount;
        this.remeasureNeeded = remeasureNeeded;
        this.scope = scope;
        this.density = density;
        this.slotsPerLine = slotsPerLine;
        this.prefetchInfoRetriever = prefetchInfoRetriever;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.visibleItemsInfo = visibleItemsInfo;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.totalItemsCount = totalItemsCount;
        this.orientation = orientation;
        this.afterContentPadding = afterContentPadding;
        this.mainAxisItemSpacing = mainAxisItemSpacing;
    }

    @Override // unnamed.MeasureResult
    public final Map getAlignmentLines() {
        return this.measureResult.getAlignmentLines();
    }

    @Override // unnamed.MeasureResult
    public final void placeChildren() {
        this.measureResult.placeChildren();
    }

    @Override // unnamed.MeasureResult
    public final Function2 c() {
        return this.measureResult.c();
    }

    @Override // unnamed.MeasureResult
    public final int getHeight() {
        return this.measureResult.getHeight();
    }

    @Override // unnamed.MeasureResult
    public final Function1 e() {
        return this.measureResult.e();
    }

    @Override // unnamed.MeasureResult
    public final Function1 f() {
        return this.measureResult.f();
    }

    @Override // unnamed.MeasureResult
    public final int getWidth() {
        return this.measureResult.getWidth();
    }

    /**
     * Shifts the visible items by delta in place and returns a copy with firstVisibleLineScrollOffset
     * moved. Returns null when that cannot be done: a remeasure is needed, there are no visible items,
     * firstVisibleLine is null, the new scroll offset falls outside 0 to the line's size - 1, or the
     * first or last item is non-scrollable.
     */
    public final MeasuredParagraph copyWithScrollDeltaWithoutRemeasure(int delta, boolean updateAnimations) {
        if (!this.remeasureNeeded) {
            if (!visibleItemsInfo.isEmpty()) {
                LazyGridMeasuredLine input = this.firstVisibleLine;
                if (input != null) {
                    int lineSize = input.mainAxisSizeWithSpacings;
                    // For example, firstVisibleLineScrollOffset 5 with delta 2 gives 3, which is accepted
                    // only when lineSize is above 3.
                    int newScrollOffset = firstVisibleLineScrollOffset - delta;
                    if (newScrollOffset >= 0 && newScrollOffset < lineSize) {
                        LazyGridMeasuredItem first = (LazyGridMeasuredItem) CollectionsKt.first(visibleItemsInfo);
                        LazyGridMeasuredItem last = (LazyGridMeasuredItem) CollectionsKt.last(visibleItemsInfo);
                        if (!first.nonScrollableItem && !last.nonScrollableItem) {
                            // The move must be strictly smaller than the smaller margin on the
                            // side it heads toward. An equal or larger move returns null before
                            // anything is mutated.
                            if (delta < 0) {
                                int firstOffset = SnapshotFlowKt.mainAxisOffset(first, orientation);
                                int firstEnd = first.getMainAxisSizeWithSpacings() + firstOffset - viewportStartOffset;
                                int lastOffset = SnapshotFlowKt.mainAxisOffset(last, orientation);
                                if (Math.min(firstEnd, last.getMainAxisSizeWithSpacings() + lastOffset - viewportEndOffset) <= -delta) {
                                    return null;
                                }
                            } else if (Math.min(viewportStartOffset - SnapshotFlowKt.mainAxisOffset(first, orientation),
                                    viewportEndOffset - SnapshotFlowKt.mainAxisOffset(last, orientation)) <= delta) {
                                return null;
                            }
                            // From here item offsets change in place. visibleItemsInfo is shared, so this
                            // instance and the returned one both see the moved values.
                            int size = visibleItemsInfo.size();
                            for (int index = 0; index < size; index++) {
                                LazyGridMeasuredItem item = (LazyGridMeasuredItem) visibleItemsInfo.get(index);
                                if (!item.nonScrollableItem) {
                                    // Offsets are two packed ints; only the low half moves by the delta
                                    long offset = item.offset;
                                    // The low half is masked after adding, so it wraps within 32
                                    // bits. For example, low 2 with delta -5 becomes 0xFFFFFFFD
                                    // while the high half stays.
                                    item.offset = (long) (int) (offset >> 32) << 32
                                            | (int) (offset & 0xffffffffL) + delta & 0xffffffffL;
                                    if (updateAnimations) {
                                        int placeableCount = item.placeables.size();
                                        for (int placeable = 0; placeable < placeableCount; placeable++) {
                                            ScrollAnimationState animation = item.animator.getAnimation(placeable, item.key);
                                            if (animation != null) {
                                                long base = animation.rawOffset;
                                                // Uses the same packing as the item offset;
                                                // placeables with no animation state are left alone.
                                                animation.rawOffset = (int) (base & 0xffffffffL) + delta & 0xffffffffL
                                                        | (long) (int) (base >> 32) << 32;
                                            }
                                        }
                                    }
                                }
                            }
                            // canScrollForward stays true once set and also turns true for any positive
                            // delta.
                            boolean scrolledCanScrollForward = this.canScrollForward || delta > 0;
                            float scrolled = delta;
                            return new MeasuredParagraph(this.firstVisibleLine, newScrollOffset, scrolledCanScrollForward, scrolled,
                                    measureResult, this.scrollBackAmount, this.remeasureNeeded, scope, this.density, slotsPerLine,
                                    prefetchInfoRetriever, this.placeholders, maxLines, visibleItemsInfo, this.viewportStartOffset,
                                    this.viewportEndOffset, totalItemsCount, orientation, afterContentPadding, mainAxisItemSpacing);
                        }
                    }
                }
            }
        }
        return null;
    }

    public final long getViewportSize() {
        // The width fills the high 32 bits and the height the low 32; the mask keeps a negative
        // height from overwriting the high half. For example, width 100 and height 40 give
        // 100 << 32 | 40.
        return (long) measureResult.getWidth() << 32 | measureResult.getHeight() & 0xffffffffL;
    }
}
