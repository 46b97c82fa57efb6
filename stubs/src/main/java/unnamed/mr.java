// kotlin listOf (N) and collectionSizeOrDefault (u); Compose rememberComposableLambda (T)
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public class mr {
    @SafeVarargs
    public static <T> List<T> N(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static <B> B T(int key, B block, em0 c) {
        return block;
    }

    public static int u(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
