/*
 * Holds one dispatcher created at class load, plus requireOwner, which returns a node's owner or
 * throws when the node has none.
 */
package unnamed;

public abstract class LayoutNodeUtils {

	public static final Dispatcher defaultDispatcher = DispatcherFactory.create();

	public static final Owner requireOwner(LayoutNodeOwner layoutNode) {
		var owner = layoutNode.owner;
		if (owner == null) {
			throw IllegalStateExceptions.create("LayoutNode should be attached to an owner");
		}
		return owner;
	}
}
