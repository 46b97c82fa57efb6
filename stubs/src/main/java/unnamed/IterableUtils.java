// kotlin collection calls under outlined names (first, joinToString, toSet, plus, addAll, filterNotNull, mapCapacity)
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IterableUtils {
    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    // mask is ignored, unlike Kotlin's defaults bridge, which replaces arguments it marks as
    // default with ", ", "" and "".
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    static <T> Set<T> toSet(Iterable<? extends T> items) {
        return (Set<T>) CollectionsKt.toSet(items);
    }

    static <T> List<T> plus(Collection<? extends T> a, Iterable<? extends T> b) {
        return (List<T>) CollectionsKt.plus(a, b);
    }

    static <T> void addAllTo(Iterable<? extends T> from, Collection<? super T> to) {
        CollectionsKt.addAll(to, from);
    }

    static <T> ArrayList<T> filterNotNull(T[] items) {
        return (ArrayList<T>) ArraysKt.filterNotNull(items);
    }

    static int mapCapacity(int size) {
        return MapsKt.mapCapacity(size);
    }
}
