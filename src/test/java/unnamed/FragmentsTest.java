package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FragmentsTest {
    @Test
    public void rangeCountOpCountsNodesBeforeTheAnchor() {
        int node = 0x40000000;
        // G{N1, A{X, B}}, N2, anchor: 5 ints per group (key, info, parent, size, data)
        int[] groups = {
            1, 2, -1, 5, 0, 2, node, 0, 1, 0, 3, node, 0, 3, 0, 4, node, 2, 1, 0,
            5, 0, 2, 1, 0, 6, node, -1, 1, 0, 7, 0, -1, 1, 0};
        SlotEditor slots = new SlotEditor(groups, new Object[] {null, "N1", "A", "X", null, "N2", null});
        List<String> moves = new ArrayList<>();
        NodeApplier applier = new NodeApplier() {
            public void down(Object n) {
                moves.add("down " + n);
            }

            public void up() {
                moves.add("up");
            }
        };
        IntHolder index = new IntHolder();
        RangeCountOp.INSTANCE.execute(new OpArgs(index, new Marker(4)), applier, slots, null, null);
        assertEquals(1, index.value);
        RangeCountOp.INSTANCE.execute(new OpArgs(index, new Marker(6)), applier, slots, null, null);
        assertEquals(3, index.value);
        assertEquals(List.of("down A", "up"), moves);
        assertThrows(IllegalStateException.class,
                () -> RangeCountOp.INSTANCE.execute(new OpArgs(index, new Marker(2)), applier, slots, null, null));
    }

    static vb3 insets(int left, int top, int right, int bottom) {
        return new vb3() {
            public int a(p50 d) {
                return top;
            }

            public int b(p50 d) {
                return bottom;
            }

            public int c(p50 d, l21 l) {
                return left;
            }

            public int d(p50 d, l21 l) {
                return right;
            }
        };
    }

    @Test
    public void maxIntrinsicsTakesTheLargerSideAndKeepsOrder() {
        vb3 first = insets(1, 5, 3, 0);
        vb3 second = insets(2, 4, 0, 7);
        MaxIntrinsicsMeasurable union = new MaxIntrinsicsMeasurable(first, second);
        p50 density = LayoutNodeUtils.defaultDispatcher;
        assertEquals(List.of(5, 7, 2, 3), List.of(union.a(density), union.b(density), union.c(density, l21.Ltr), union.d(density, l21.Rtl)));
        assertEquals(union, new MaxIntrinsicsMeasurable(first, second));
        assertNotEquals(union, new MaxIntrinsicsMeasurable(second, first));
    }

    @Test
    public void textFieldStateUpdateReRegistersOnlyWhenTheKeyChanges() {
        ma2 registry = new ma2();
        fb2 saver = value -> "saved " + value;
        ja2 holder = new ja2();
        holder.g = registry;
        holder.h = "a";
        holder.f = saver;
        holder.i = 1;
        holder.b();
        xk0 first = registry.providers.get("a");
        new TextFieldStateUpdate(holder, saver, registry, "a", 2, new Object[0]).a();
        assertSame(first, registry.providers.get("a"));
        assertEquals("saved 2", first.a());
        new TextFieldStateUpdate(holder, saver, registry, "b", 3, new Object[0]).a();
        assertFalse(registry.providers.containsKey("a"));
        assertEquals("saved 3", registry.providers.get("b").a());
    }

    @Test
    public void requireOwnerNeedsAnAttachedNode() {
        d31 node = new d31();
        assertThrows(IllegalStateException.class, () -> LayoutNodeUtils.requireOwner(node));
        node.owner = new a6();
        assertTrue(LayoutNodeUtils.requireOwner(node) instanceof a6);
    }

    @Test
    public void scrollableNodeDescribesItsScrolling() {
        o71 state = new o71();
        state.b = 100f;
        state.info = "info";
        ScrollableNode node = new ScrollableNode(() -> List.of("a", "b", "c"), state, ls1.Vertical, true);
        zg2 vertical = new zg2();
        node.j0(vertical);
        assertEquals(Boolean.TRUE, vertical.a.get(vg2.T));
        assertEquals(2, ((il0) vertical.a.get(vg2.P)).h("c"));
        ((ml0) ((d1) vertical.a.get(jg2.f)).b).g(5f, 30f);
        assertEquals(30f, ((pc2) vertical.a.get(vg2.w)).a.a());
        il0 scrollToIndex = (il0) ((d1) vertical.a.get(jg2.C)).b;
        scrollToIndex.h(1);
        assertEquals(1, state.i);
        assertThrows(IllegalArgumentException.class, () -> scrollToIndex.h(3));
        assertEquals("info", vertical.a.get(vg2.f));

        node.orientation = ls1.Horizontal;
        node.reverse = false;
        node.initialize();
        zg2 horizontal = new zg2();
        node.j0(horizontal);
        assertTrue(horizontal.a.containsKey(vg2.v) && !horizontal.a.containsKey(jg2.f));
    }

    @Test
    public void measuredParagraphShiftsItemsOnlyWithinTheMargin() {
        ScrollAnimationState animation = new ScrollAnimationState(null, null, null);
        animation.baseOffset = 7;
        ItemAnimator animator = new ItemAnimator();
        animator.states.put("a", new ScrollAnimationState[] {animation});
        w51 first = new w51("a", 0L, 30, List.of(1), animator, false);
        w51 last = new w51("b", 80L, 30, List.of(), animator, false);
        MeasuredParagraph result = new MeasuredParagraph(new x51(30), 5, false, 0f, null, 0f, false, null, null, 0,
                null, null, 0, List.of(first, last), 0, 100, 0, ls1.Vertical, 0, 0);
        MeasuredParagraph moved = result.scrolledBy(-3, true);
        assertEquals(8, moved.startLine);
        assertEquals(List.of(-3, 77L, 4L), List.of((int) first.u, last.u, animation.baseOffset));
        assertEquals(null, moved.scrolledBy(-10, false));
        assertEquals(null, moved.scrolledBy(3, false));
    }

    @Test
    public void placementActionPlacesInTheBoxAndBesideTheIcon() {
        dg1 scope = new dg1(2f, l21.Ltr);
        ux1 boxed = new ux1(20, 10);
        new PlacementAction(boxed, null, scope, 100, 50, new mk((size, space, dir) -> space - size)).h(new tx1());
        assertEquals(List.of(80, 40), List.of(boxed.x, boxed.y));
        ux1 leading = new ux1(5, 20);
        ux1 trailing = new ux1(5, 11);
        be2 bar = new be2();
        PlacementAction row = new PlacementAction(new ArrayList<>(List.of(leading)), scope, bar, 100,
                new ArrayList<>(List.of(trailing)), 48);
        row.h(new tx1());
        assertEquals(List.of(0, 14, 164, 18), List.of(leading.x, leading.y, trailing.x, trailing.y));
        bar.c = new jb(70f, uf1.S, null, 12);
        row.h(new tx1());
        assertEquals(134, trailing.x);
    }
}
