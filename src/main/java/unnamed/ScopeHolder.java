/*
 * currentContext creates an empty ProviderStack in contextB on first use and returns that stored
 * stack afterwards.
 */
package unnamed;

public abstract class ScopeHolder {
    public static final LocalSlot contextA = new LocalSlot((byte) 19);
    public static final LocalSlot contextB = new LocalSlot((byte) 19);

    public static final ProviderStack currentContext() {
        ProviderStack currentProvider = (ProviderStack) contextB.get();
        // A null slot value means no stack yet; the new stack is stored, so later calls reuse it.
        if (currentProvider == null) {
            currentProvider = new ProviderStack(new Provider[0]);
            contextB.set(currentProvider);
        }
        return currentProvider;
    }

    public static final WrappedAction wrap(Action callback) {
        // The WrappedAction gets null as its second argument.
        return new WrappedAction(callback, null);
    }
}
