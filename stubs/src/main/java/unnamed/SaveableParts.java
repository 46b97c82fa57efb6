// Compose rememberSaveable internals: SaveableHolder (ja2), Saver (fb2), SaveableStateRegistry (ma2) and its Entry (zd)
package unnamed;

import java.util.HashMap;
import java.util.Map;

interface fb2 {
    Object save(Object value);
}

final class ma2 {
    final Map<String, xk0> providers = new HashMap<>();

    zd register(String key, xk0 provider) {
        providers.put(key, provider);
        return () -> providers.remove(key, provider);
    }
}

interface zd {
    void L();
}

/** g registry, h key, f saver, i value, j inputs, k the registry entry; b() registers the value's provider. */
final class ja2 {
    ma2 g;
    String h;
    fb2 f;
    Object i;
    Object[] j;
    zd k;

    void b() {
        if (g != null) {
            k = g.register(h, () -> f.save(i));
        }
    }
}
