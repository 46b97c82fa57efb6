package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollableNode extends ModifierNode implements pg2 {
    public pc2 scrollAxisRange;
    public s71 scrollDownAction;
    public xk0 content;
    public o71 scrollState;
    public ls1 orientation;
    public boolean reverse;
    public final s71 scrollAction;

    @Override // unnamed.ModifierNode
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    public ScrollableNode(xk0 content, o71 scrollState, ls1 orientation, boolean reverse) {
        this.content = content;
        this.scrollState = scrollState;
        this.orientation = orientation;
        this.reverse = reverse;
        this.scrollAction = new s71(this, (byte) 0);
        initialize();
    }

    /**
     * Builds the range and down action from the current reverse value; a later change to reverse
     * has no effect until this runs again.
     */
    public final void initialize() {
        this.scrollAxisRange = new pc2(new t71(this, (byte) 0), new t71(this, (byte) 1));
        // The down action exists only when reverse is true.
        this.scrollDownAction = this.reverse ? new s71(this, (byte) 1) : null;
    }

    @Override // unnamed.pg2
    public final void j0(zg2 receiver) {
        wg2.j(receiver);
        receiver.c(vg2.P, this.scrollAction);
        ls1 currentOrientation = this.orientation;
        ls1 vertical = ls1.Vertical;
        pc2 range = this.scrollAxisRange;
        // A null range is reported through Intrinsics.throwUninitializedPropertyAccessException and
        // ends the call.
        if (range == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollAxisRange");
            throw null;
        }
        // Vertical registers the range under vg2.w; every other orientation uses vg2.v.
        if (currentOrientation == vertical) {
            receiver.c(vg2.w, range);
        } else {
            receiver.c(vg2.v, range);
        }
        s71 downAction = this.scrollDownAction;
        if (downAction != null) {
            receiver.c(jg2.f, new d1(null, downAction));
        }
        t71 scrollToIndex = new t71(this, (byte) 2);
        receiver.c(jg2.C, new d1(null, new c81(scrollToIndex, (byte) 24)));
        receiver.c(vg2.f, this.scrollState.c());
    }
}
