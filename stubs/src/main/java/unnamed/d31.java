// Compose LayoutNode under its short name
package unnamed;

/** Layout node: J its node chain, v() its parent. */
public class d31 {
    public vn1 J = new vn1();
    public d31 parent;

    public d31 v() {
        return parent;
    }
}
