// R8-merged statics: kotlin collectionSizeOrDefault and Compose rememberComposableLambda
package unnamed;

import kotlin.collections.CollectionsKt;

public class ListsAndLambdas {
    /**
     * Returns block itself, where Compose remembers a ComposableLambda wrapping it under key.
     */
    public static <B> B rememberComposableLambda(int key, B block, Composer c) {
        return block;
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
