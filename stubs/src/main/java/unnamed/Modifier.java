// Compose Modifier: apply sets it on the emitted view
package unnamed;

import android.view.View;

public interface Modifier {
    default void apply(View view) {
    }
}
