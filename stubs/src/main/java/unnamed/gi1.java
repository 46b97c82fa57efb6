// Compose Modifier.Node under its short name
package unnamed;

/** Modifier.Node: h kind set, i aggregate child kind set, j parent node, f the node itself, s attached, on its layout node. */
public class gi1 {
    public int h;
    public int i;
    public gi1 j;
    public gi1 f = this;
    public boolean s;
    public d31 layoutNode;

    /** shouldAutoInvalidate. */
    public boolean D0() {
        return true;
    }
}
