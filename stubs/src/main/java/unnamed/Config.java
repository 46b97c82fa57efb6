// Compose ComposableLambdaImpl: forwards to its block
package unnamed;

public final class Config implements ml0, nl0 {
    public final Object block;

    public Config(int key, boolean tracked, Object block) {
        this.block = block;
    }

    @Override
    public Object g(Object composer, Object changed) {
        return ((ml0) block).g(composer, changed);
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        return ((nl0) block).e(scope, composer, changed);
    }
}
