package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

/**
 * Holds one measured layout plus scroll bookkeeping; every cg1 method delegates to measured.
 */
public final class MeasuredParagraph implements cg1 {
    public final x51 layoutInput;
    public final int startLine;
    public final boolean softWrap;
    public final float fontScale;
    public final cg1 measured;
    public final float maxWidth;
    public final boolean hasEllipsis;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final p50 density;
    public final int minWidth;
    public final il0 fontFamily;
    public final il0 placeholders;
    public final int maxLines;
    public final List lines;
    public final int bottomOffset;
    public final int lineCount;
    public final int topOffset;
    public final ls1 orientation;
    public final int startPadding;
    public final int endPadding;

    public MeasuredParagraph(x51 layoutInput, int startLine, boolean softWrap, float fontScale, cg1 measured,
            float maxWidth, boolean hasEllipsis, kotlinx.coroutines.CoroutineScope scope, p50 density, int minWidth, il0 fontFamily,
            il0 placeholders, int maxLines, List lines, int bottomOffset, int lineCount, int topOffset,
            ls1 orientation, int startPadding, int endPadding) {
        this.layoutInput = layoutInput;
        this.startLine = startLine;
        this.softWrap = softWrap;
        this.fontScale = fontScale;
        this.measured = measured;
        this.maxWidth = maxWidth;
        this.hasEllipsis = hasEllipsis;
        this.scope = scope;
        this.density = density;
        this.minWidth = minWidth;
        this.fontFamily = fontFamily;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.lines = lines;
        this.bottomOffset = bottomOffset;
        this.lineCount = lineCount;
        this.topOffset = topOffset;
        this.orientation = orientation;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override // unnamed.cg1
    public final Map a() {
        return this.measured.a();
    }

    @Override // unnamed.cg1
    public final void b() {
        this.measured.b();
    }

    @Override // unnamed.cg1
    public final ml0 c() {
        return this.measured.c();
    }

    @Override // unnamed.cg1
    public final int d() {
        return this.measured.d();
    }

    @Override // unnamed.cg1
    public final il0 e() {
        return this.measured.e();
    }

    @Override // unnamed.cg1
    public final il0 f() {
        return this.measured.f();
    }

    @Override // unnamed.cg1
    public final int g() {
        return this.measured.g();
    }

    /**
     * Shifts the existing lines by delta in place and returns a copy with startLine moved. Returns
     * null when that cannot be done: there is an ellipsis, there are no lines, layoutInput is
     * null, the new start line falls outside 0 to itemCount - 1, or the first or last line has x
     * set.
     */
    public final MeasuredParagraph scrolledBy(int delta, boolean updateAnimations) {
        if (!this.hasEllipsis) {
            List lines = this.lines;
            if (!lines.isEmpty()) {
                x51 input = this.layoutInput;
                if (input != null) {
                    int itemCount = input.g;
                    // For example, startLine 5 with delta 2 gives 3, which is accepted only when
                    // itemCount is above 3.
                    int newStartLine = startLine - delta;
                    if (newStartLine >= 0 && newStartLine < itemCount) {
                        w51 first = (w51) CollectionsKt.first(lines);
                        w51 last = (w51) CollectionsKt.last(lines);
                        if (!first.x && !last.x) {
                            int lineCount = this.lineCount;
                            int bottomOffset = this.bottomOffset;
                            ls1 orientation = this.orientation;
                            // The move must be strictly smaller than the smaller margin on the
                            // side it heads toward. An equal or larger move returns null before
                            // anything is mutated.
                            if (delta < 0) {
                                int firstOffset = SnapshotFlowKt.mainAxisOffset(first, orientation);
                                int firstEnd = first.j() + firstOffset - bottomOffset;
                                int lastOffset = SnapshotFlowKt.mainAxisOffset(last, orientation);
                                if (Math.min(firstEnd, last.j() + lastOffset - lineCount) <= -delta) {
                                    return null;
                                }
                            } else if (Math.min(bottomOffset - SnapshotFlowKt.mainAxisOffset(first, orientation),
                                    lineCount - SnapshotFlowKt.mainAxisOffset(last, orientation)) <= delta) {
                                return null;
                            }
                            // From here line offsets change in place. lines is shared, so this
                            // instance and the returned one both see the moved values.
                            int size = lines.size();
                            for (int index = 0; index < size; index++) {
                                w51 item = (w51) lines.get(index);
                                if (!item.x) {
                                    // Offsets are two packed ints; only the low half moves by the delta
                                    long offset = item.u;
                                    // The low half is masked after adding, so it wraps within 32
                                    // bits. For example, low 2 with delta -5 becomes 0xFFFFFFFD
                                    // while the high half stays.
                                    item.u = (long) (int) (offset >> 32) << 32
                                            | (int) (offset & 0xffffffffL) + delta & 0xffffffffL;
                                    if (updateAnimations) {
                                        int placeableCount = item.g.size();
                                        for (int placeable = 0; placeable < placeableCount; placeable++) {
                                            ScrollAnimationState animation = item.j.a(placeable, item.b);
                                            if (animation != null) {
                                                long base = animation.baseOffset;
                                                // Uses the same packing as the line offset;
                                                // placeables with no animation state are left alone.
                                                animation.baseOffset = (int) (base & 0xffffffffL) + delta & 0xffffffffL
                                                        | (long) (int) (base >> 32) << 32;
                                            }
                                        }
                                    }
                                }
                            }
                            // softWrap stays true once set and also turns true for any positive
                            // delta.
                            boolean scrolledSoftWrap = this.softWrap || delta > 0;
                            float scrolled = delta;
                            return new MeasuredParagraph(this.layoutInput, newStartLine, scrolledSoftWrap, scrolled,
                                    measured, this.maxWidth, this.hasEllipsis, scope, this.density, minWidth,
                                    fontFamily, this.placeholders, maxLines, lines, this.bottomOffset,
                                    this.lineCount, topOffset, orientation, startPadding, endPadding);
                        }
                    }
                }
            }
        }
        return null;
    }

    public final long measuredSize() {
        cg1 measured = this.measured;
        // g() fills the high 32 bits and d() the low 32; the mask keeps a negative d() from
        // overwriting the high half. For example, g 100 and d 40 give 100 << 32 | 40.
        return (long) measured.g() << 32 | measured.d() & 0xffffffffL;
    }
}
