// Compose MutableState
package unnamed;

public interface r22 extends fl1 {
    void setValue(Object value);
}
