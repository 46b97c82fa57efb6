// Compose LazyLayoutIntervalContent (the base of the lazy list content), merged with statics: androidx lifecycleScope and two pointer-change helpers
package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public abstract class Module {
    public abstract Object getRegistry();

    public static CoroutineScope getLifecycleScope(Activity activity) {
        return ((BaseActivity) activity).scope;
    }

    public static boolean changedToDownIgnoreConsumed(PointerSample sample) {
        return sample.down && !sample.previousDown;
    }

    /** ignoreConsumed is always true here. */
    public static long positionChange(PointerSample sample, boolean ignoreConsumed) {
        return Offset.minus(sample.position, sample.previousPosition);
    }
}
