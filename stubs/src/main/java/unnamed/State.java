// Compose State: a readable value (what collectAsState gives, too)
package unnamed;

public interface State {
    Object getValue();
}
