package unnamed;

/** A request to show another screen; kind 1 is the apps list, kind 2 the inputs list. */
public final class NavigationEvent {
    public final int flags;
    public final Object argument;
    public final byte kind;

    public NavigationEvent(int flags, Object argument, byte kind) {
        this.flags = flags;
        this.argument = argument;
        this.kind = kind;
    }
}
