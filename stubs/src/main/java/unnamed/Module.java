// Module: an abstract base holding a registry, merged with statics; scopeOf is androidx lifecycleScope
package unnamed;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public abstract class Module {
    public abstract Object getRegistry();

    public static CoroutineScope scopeOf(Activity activity) {
        return ((BaseActivity) activity).scope;
    }
}
