// Compose mutableStateOf stand-in: holds a value and runs onChange when it changes
package unnamed;

import java.util.Objects;

public class SnapshotMutableStateImpl implements MutableState {
    /** Set by the composer stand-in to recompose on a change. */
    public static volatile Runnable onChange;
    private volatile Object value;

    public SnapshotMutableStateImpl(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        Runnable hook = onChange;
        if (hook != null) {
            hook.run();
        }
    }
}
