// Compose ComposableLambdaImpl: forwards to its block
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class Config implements Function2, Function3 {
    public final Object block;

    public Config(int key, boolean tracked, Object block) {
        // key and tracked are dropped; Compose's version opens a restart group under key on each
        // call.
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((Function2) block).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((Function3) block).invoke(scope, composer, changed);
    }
}
