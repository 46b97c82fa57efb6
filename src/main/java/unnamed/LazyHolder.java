package unnamed;

/** Creates its value on the first getValue() and keeps it. */
public final class LazyHolder {
    private final xk0 init;
    private Object value;

    public LazyHolder(xk0 init) {
        this.init = init;
    }

    public synchronized Object getValue() {
        if (value == null) {
            value = init.a();
        }
        return value;
    }
}
