// Compose LayoutNode
package unnamed;

import kotlin.jvm.functions.Function0;

public class LayoutNode extends LayoutNodeOwner {
    /** The node factory (the stand-in makes views from the measure policy instead). */
    public static final Function0 Constructor = () -> null;
    public NodeChain nodes = new NodeChain();
    public Object compositionLocalMap = new PersistentCompositionLocalMap();
    public LayoutNode parent;

    public LayoutNode getParent() {
        return parent;
    }

    /** Attaches node at the tail of the chain; parent links each node to the one before it. */
    public void appendNode(ModifierNode node) {
        node.parent = nodes.tail;
        nodes.tail = node;
        nodes.head.aggregateChildKindSet |= node.kindSet;
        node.layoutNode = this;
        node.isAttached = true;
    }
}
