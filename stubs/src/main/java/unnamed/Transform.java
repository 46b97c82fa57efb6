// R8-merged Function1 lambdas; kind 8 prints a JSON object entry as "key":value, kind 12 is an item's { _ -> null } content type
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class Transform implements Function1 {
    public final byte kind;

    public Transform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 12) {
            return null;
        }
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
        return JsonText.quote((String) entry.getKey()) + ":" + entry.getValue();
    }
}
