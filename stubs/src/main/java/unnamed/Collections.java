// kotlin collections/strings stdlib calls under outlined names: lr, vr2, ds2, of1, qr, Lists, ListUtils, MathUtils
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

@SuppressWarnings("unchecked")
final class lr {
    static <T> T d0(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    static <T> T i0(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    static <T> Set<T> w0(Iterable<? extends T> items) {
        return (Set<T>) CollectionsKt.toSet(items);
    }

    static <T> List<T> l0(Collection<? extends T> a, Iterable<? extends T> b) {
        return (List<T>) CollectionsKt.plus(a, b);
    }
}

final class vr2 {
    static String P(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    static String Q(String s, CharSequence prefix, CharSequence suffix) {
        return StringsKt.removeSurrounding(s, prefix, suffix);
    }

    static boolean K(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}

final class ds2 {
    static boolean t(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}

final class of1 {
    static int T(int size) {
        return MapsKt.mapCapacity(size);
    }
}

final class qr {
    static <T> void X(Iterable<? extends T> from, Collection<? super T> to) {
        CollectionsKt.addAll(to, from);
    }
}

final class Lists {
    static <T> ArrayList<T> nonNullOf(T[] items) {
        return (ArrayList<T>) ArraysKt.filterNotNull(items);
    }
}

final class ListUtils {
    @SafeVarargs
    static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    static int collectionSizeOrDefault(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}

final class MathUtils {
    static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
