// Compose NodeChain under its short name
package unnamed;

/** Node chain: f the tail sentinel whose i aggregates the kinds, e the head. */
public class vn1 {
    public gi1 f = new gi1();
    public gi1 e;
}
