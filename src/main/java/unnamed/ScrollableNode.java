/*
 * Publishes accessibility semantics for a lazy scrolling layout. The constructor builds a cached
 * scroll range and scroll-by action. applySemantics copies these into the configuration, together
 * with a fresh scroll-to-index action and the state's collection info. The range's value lambdas
 * and every action lambda are built around this node.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ScrollableNode extends ModifierNode implements SemanticsModifierNode {
    public ScrollAxisRange scrollAxisRange;
    public LazySemanticsLambda scrollByAction;
    public Function0 itemProviderLambda;
    public LazyLayoutSemanticState state;
    public Orientation orientation;
    public boolean userScrollEnabled;
    public final LazySemanticsLambda indexForKeyMapping;

    @Override // unnamed.ModifierNode
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    public ScrollableNode(Function0 itemProviderLambda, LazyLayoutSemanticState state, Orientation orientation, boolean userScrollEnabled) {
        this.itemProviderLambda = itemProviderLambda;
        this.state = state;
        this.orientation = orientation;
        this.userScrollEnabled = userScrollEnabled;
        // Built once, with kind 0, and reused by every applySemantics call.
        this.indexForKeyMapping = new LazySemanticsLambda(this, (byte) 0);
        // Runs before any applySemantics call, so scrollAxisRange is already set when it is read.
        updateCachedSemanticsValues();
    }

    /**
     * Builds the range and scroll action from the current userScrollEnabled value; a later change
     * to userScrollEnabled has no effect until this runs again.
     */
    public final void updateCachedSemanticsValues() {
        this.scrollAxisRange = new ScrollAxisRange(new LazySemanticsValueLambda(this, (byte) 0), new LazySemanticsValueLambda(this, (byte) 1));
        // The scroll action exists only when userScrollEnabled is true.
        this.scrollByAction = this.userScrollEnabled ? new LazySemanticsLambda(this, (byte) 1) : null;
    }

    @Override // unnamed.SemanticsModifierNode
    public final void applySemantics(SemanticsConfiguration receiver) {
        // Marks the configuration as a traversal group before the other entries are set.
        SemanticsPropertiesKt.setTraversalGroup(receiver);
        receiver.set(SemanticsProperties.IndexForKey, this.indexForKeyMapping);
        Orientation currentOrientation = this.orientation;
        Orientation vertical = Orientation.Vertical;
        ScrollAxisRange range = this.scrollAxisRange;
        // A null range is reported through Intrinsics.throwUninitializedPropertyAccessException and
        // ends the call.
        if (range == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollAxisRange");
            throw null;
        }
        // Vertical registers the range under VerticalScrollAxisRange; every other orientation
        // uses HorizontalScrollAxisRange.
        if (currentOrientation == vertical) {
            receiver.set(SemanticsProperties.VerticalScrollAxisRange, range);
        } else {
            receiver.set(SemanticsProperties.HorizontalScrollAxisRange, range);
        }
        LazySemanticsLambda scrollBy = this.scrollByAction;
        if (scrollBy != null) {
            receiver.set(SemanticsActions.ScrollBy, new AccessibilityAction(null, scrollBy));
        }
        // Unlike scrollByAction, this is rebuilt on each call and is registered even when
        // userScrollEnabled is false.
        LazySemanticsValueLambda scrollToIndex = new LazySemanticsValueLambda(this, (byte) 2);
        receiver.set(SemanticsActions.ScrollToIndex, new AccessibilityAction(null, new ScrollToIndexLambda(scrollToIndex, (byte) 24)));
        // Collection info is asked of state on every call rather than cached.
        receiver.set(SemanticsProperties.CollectionInfo, this.state.collectionInfo());
    }
}
