package unnamed;

import kotlin.jvm.functions.Function0;

/** Creates its value on the first getValue() and keeps it. */
public final class LazyHolder {
    private final Function0 init;
    private Object value;

    public LazyHolder(Function0 init) {
        this.init = init;
    }

    public synchronized Object getValue() {
        if (value == null) {
            value = init.invoke();
        }
        return value;
    }
}
