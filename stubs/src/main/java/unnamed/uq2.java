// Compose State from collectAsState
package unnamed;

public interface uq2 extends fl1 {
}
