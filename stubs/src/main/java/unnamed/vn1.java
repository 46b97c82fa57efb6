// Compose NodeChain under its short name
package unnamed;

/** Node chain: f the head, whose i aggregates the kinds of the chain; e the tail. */
public class vn1 {
    public gi1 f = new gi1();
    public gi1 e;
}
