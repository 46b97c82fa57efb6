// Compose LayoutNode under its short name
package unnamed;

/** Layout node: J its node chain, v() its parent. */
public class d31 extends LayoutNodeOwner {
    /** The node factory (the stand-in makes views from the measure policy instead). */
    public static final xk0 U = () -> null;
    public vn1 J = new vn1();
    /** Its composition locals. */
    public Object F = new pw1();
    public d31 parent;

    public d31 v() {
        return parent;
    }

    /** Attaches node at the tail of the chain; j links each node to the one before it. */
    public void a(gi1 node) {
        node.j = J.e;
        J.e = node;
        J.f.i |= node.h;
        node.layoutNode = this;
        node.s = true;
    }
}
