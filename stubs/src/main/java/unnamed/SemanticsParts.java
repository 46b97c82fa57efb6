// Compose semantics internals of a lazy layout: SemanticsModifierNode (pg2), property receiver (zg2), keys (vg2, jg2), actions and its lambdas (s71, t71, c81)
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

interface pg2 {
    void j0(zg2 receiver);
}

/** SemanticsPropertyReceiver: c sets a property. */
final class zg2 {
    final Map<String, Object> a = new LinkedHashMap<>();

    void c(String key, Object value) {
        a.put(key, value);
    }
}

final class vg2 {
    static final String P = "IndexForKey", w = "VerticalScrollAxisRange", v = "HorizontalScrollAxisRange",
            f = "CollectionInfo", T = "IsTraversalGroup";
}

final class jg2 {
    static final String f = "ScrollBy", C = "ScrollToIndex";
}

final class wg2 {
    static void j(zg2 receiver) {
        receiver.c(vg2.T, Boolean.TRUE);
    }
}

/** ScrollAxisRange: a value, b maxValue. */
final class pc2 {
    final xk0 a;
    final xk0 b;

    pc2(xk0 value, xk0 max) {
        a = value;
        b = max;
    }
}

/** AccessibilityAction: a label, b action. */
final class d1 {
    final String a;
    final Object b;

    d1(String label, Object action) {
        a = label;
        b = action;
    }
}

/** LazyLayoutSemanticState: a scroll offset, b max offset, i first visible item, c() collection info. */
final class o71 {
    float a;
    float b;
    int i;
    Object info;

    Object c() {
        return info;
    }
}

/** Kind 0 indexForKey (the item provider is the list of keys), kind 1 scrollBy(x, y). */
final class s71 implements il0, ml0 {
    final ScrollableNode node;
    final byte kind;

    s71(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    public Object h(Object key) {
        return ((List<?>) node.content.a()).indexOf(key);
    }

    public Object g(Object x, Object y) {
        o71 state = node.scrollState;
        float delta = (Float) (node.orientation == ls1.Vertical ? y : x);
        float to = Math.max(0f, Math.min(state.b, state.a + delta));
        state.a = to;
        return Boolean.TRUE;
    }
}

/** Kind 0 scroll offset, kind 1 max offset, kind 2 scrollToIndex. */
final class t71 implements xk0, il0 {
    final ScrollableNode node;
    final byte kind;

    t71(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    public Object a() {
        return kind == 0 ? node.scrollState.a : node.scrollState.b;
    }

    public Object h(Object index) {
        node.scrollState.i = (Integer) index;
        return Boolean.TRUE;
    }
}

/** scrollToIndex action: refuses an index outside the items, else hands it on. */
final class c81 implements il0 {
    final t71 action;

    c81(t71 action, byte kind) {
        this.action = action;
    }

    public Object h(Object index) {
        int i = (Integer) index;
        if (i < 0 || i >= ((List<?>) action.node.content.a()).size()) {
            throw new IllegalArgumentException("Can't scroll to index " + i);
        }
        return action.h(index);
    }
}
