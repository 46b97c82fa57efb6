// Compose rememberSaveable internals: SaveableHolder, Saver, SaveableStateRegistry and its Entry
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

interface Saver {
    Object save(Object value);
}

final class SaveableStateRegistry {
    final Map<String, Function0> providers = new HashMap<>();

    Entry registerProvider(String key, Function0 provider) {
        providers.put(key, provider);
        return () -> providers.remove(key, provider);
    }

    interface Entry {
        void unregister();
    }
}

/** register() registers the value's provider. */
final class SaveableHolder {
    SaveableStateRegistry registry;
    String key;
    Saver saver;
    Object value;
    Object[] inputs;
    SaveableStateRegistry.Entry entry;

    void register() {
        if (registry != null) {
            entry = registry.registerProvider(key, () -> saver.save(value));
        }
    }
}
