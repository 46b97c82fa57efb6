// Compose Modifier: apply sets it on the emitted view
package unnamed;

import android.view.View;

public interface hi1 {
    default void apply(View view) {
    }
}
