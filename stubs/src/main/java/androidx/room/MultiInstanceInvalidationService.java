// Room's MultiInstanceInvalidationService, reduced to its client-name map (clientNames) that InvalidationCallbackList prunes
package androidx.room;

import java.util.HashMap;
import java.util.Map;

public class MultiInstanceInvalidationService {
    public final Map<Integer, String> clientNames = new HashMap<>();
}
