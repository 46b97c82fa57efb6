// Compose State: a readable value
package unnamed;

public interface fl1 {
    Object getValue();
}
