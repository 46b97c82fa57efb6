// Compose Modifier.Node
package unnamed;

public class ModifierNode {
    public int kindSet;
    public int aggregateChildKindSet;
    public ModifierNode parent;
    public ModifierNode node = this;
    public boolean isAttached;
    public LayoutNode layoutNode;

    public boolean getShouldAutoInvalidate() {
        return true;
    }
}
