// Compose semantics internals of a lazy layout: SemanticsModifierNode, SemanticsConfiguration, property and action keys, and the lazy layout's semantics lambdas
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

interface SemanticsModifierNode {
    void applySemantics(SemanticsConfiguration receiver);
}

final class SemanticsConfiguration {
    final Map<String, Object> props = new LinkedHashMap<>();

    void set(String key, Object value) {
        props.put(key, value);
    }
}

final class SemanticsProperties {
    static final String IndexForKey = "IndexForKey", VerticalScrollAxisRange = "VerticalScrollAxisRange",
            HorizontalScrollAxisRange = "HorizontalScrollAxisRange", CollectionInfo = "CollectionInfo",
            IsTraversalGroup = "IsTraversalGroup";
}

final class SemanticsActions {
    static final String ScrollBy = "ScrollBy", ScrollToIndex = "ScrollToIndex";
}

final class SemanticsPropertiesKt {
    static void setTraversalGroup(SemanticsConfiguration receiver) {
        receiver.set(SemanticsProperties.IsTraversalGroup, Boolean.TRUE);
    }
}

final class ScrollAxisRange {
    final Function0 value;
    final Function0 maxValue;

    ScrollAxisRange(Function0 value, Function0 max) {
        this.value = value;
        maxValue = max;
    }
}

final class AccessibilityAction {
    final String label;
    final Object action;

    AccessibilityAction(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}

/** LazyLayoutSemanticState; firstVisibleItemIndex is where scrollToIndex went. */
final class LazyLayoutSemanticState {
    float scrollOffset;
    float maxScrollOffset;
    int firstVisibleItemIndex;
    Object info;

    Object collectionInfo() {
        return info;
    }
}

/** Kind 0 indexForKey (the item provider is the list of keys), kind 1 scrollBy(x, y). */
final class LazySemanticsLambda implements Function1, Function2 {
    final ScrollableNode node;
    final byte kind;

    LazySemanticsLambda(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    public Object invoke(Object key) {
        return ((List<?>) node.itemProviderLambda.invoke()).indexOf(key);
    }

    public Object invoke(Object x, Object y) {
        LazyLayoutSemanticState state = node.state;
        float delta = (Float) (node.orientation == Orientation.Vertical ? y : x);
        float to = Math.max(0f, Math.min(state.maxScrollOffset, state.scrollOffset + delta));
        state.scrollOffset = to;
        return Boolean.TRUE;
    }
}

/** Kind 0 scroll offset, kind 1 max offset, kind 2 scrollToIndex. */
final class LazySemanticsValueLambda implements Function0, Function1 {
    final ScrollableNode node;
    final byte kind;

    LazySemanticsValueLambda(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    public Object invoke() {
        return kind == 0 ? node.state.scrollOffset : node.state.maxScrollOffset;
    }

    public Object invoke(Object index) {
        node.state.firstVisibleItemIndex = (Integer) index;
        return Boolean.TRUE;
    }
}

/** scrollToIndex action: refuses an index outside the items, else hands it on. */
final class ScrollToIndexLambda implements Function1 {
    final LazySemanticsValueLambda action;

    ScrollToIndexLambda(LazySemanticsValueLambda action, byte kind) {
        this.action = action;
    }

    public Object invoke(Object index) {
        int i = (Integer) index;
        if (i < 0 || i >= ((List<?>) action.node.itemProviderLambda.invoke()).size()) {
            throw new IllegalArgumentException("Can't scroll to index " + i);
        }
        return action.invoke(index);
    }
}
