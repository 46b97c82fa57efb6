// R8-merged Function1 lambdas; kind 8 prints a JSON object entry as "key":value, kind 12 is an item's { _ -> null } content type
package unnamed;

import java.util.Map;

public final class Transform implements il0 {
    public final byte kind;

    public Transform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object h(Object value) {
        if (kind == 12) {
            return null;
        }
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
        return JsonText.quote((String) entry.getKey()) + ":" + entry.getValue();
    }
}
