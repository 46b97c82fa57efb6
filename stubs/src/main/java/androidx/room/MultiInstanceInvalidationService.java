// Room's MultiInstanceInvalidationService, reduced to its client-name map (g) that InvalidationCallbackList prunes
package androidx.room;

import java.util.HashMap;
import java.util.Map;

public class MultiInstanceInvalidationService {
    public final Map<Integer, String> g = new HashMap<>();
}
