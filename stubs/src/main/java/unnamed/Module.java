// Module: an abstract base holding a registry, merged with statics; scopeOf is androidx lifecycleScope, the others pointer-change helpers
package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public abstract class Module {
    public abstract Object getRegistry();

    public static CoroutineScope scopeOf(Activity activity) {
        return ((BaseActivity) activity).scope;
    }

    /** changedToDownIgnoreConsumed. */
    public static boolean isNewDown(PointerSample sample) {
        return sample.down && !sample.previousDown;
    }

    /** positionChange; ignoreConsumed is always true here. */
    public static long positionDelta(PointerSample sample, boolean ignoreConsumed) {
        return rp1.minus(sample.position, sample.previousPosition);
    }
}
