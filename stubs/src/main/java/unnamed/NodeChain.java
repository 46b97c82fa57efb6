// Compose NodeChain
package unnamed;

/** The head's aggregateChildKindSet holds the kinds of the chain. */
public class NodeChain {
    public ModifierNode head = new ModifierNode();
    public ModifierNode tail;
}
