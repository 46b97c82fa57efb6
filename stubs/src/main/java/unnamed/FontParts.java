// Compose text font internals: FontFamily.Resolver, FontFamily, FontWeight, TypefaceRequest and TypefaceResult, TypefaceRequestCache over an LruCache, PlatformTypefaces
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

interface FontFamilyResolver {
}

interface PlatformFontLoader {
}

final class AndroidFontResolveInterceptor {
    /**
     * Only holds the adjustment; the Compose interceptor also adds it to requested font weights.
     */
    final int fontWeightAdjustment;

    AndroidFontResolveInterceptor(int adjustment) {
        fontWeightAdjustment = adjustment;
    }
}

abstract class FontFamily {
}

final class DefaultFontFamily extends FontFamily {
}

final class GenericFontFamily extends FontFamily {
    final String name;

    GenericFontFamily(String name) {
        this.name = name;
    }
}

final class FontWeight {
    final int weight;

    /**
     * Accepts any weight, where Compose's FontWeight requires 1 through 1000 and throws otherwise.
     */
    FontWeight(int weight) {
        this.weight = weight;
    }

    public boolean equals(Object o) {
        return o instanceof FontWeight && ((FontWeight) o).weight == weight;
    }

    public int hashCode() {
        return weight;
    }
}

final class TypefaceRequest {
    final FontFamily fontFamily;
    final FontWeight fontWeight;
    final int fontStyle;
    final int fontSynthesis;
    final Object resourceLoaderCacheKey;

    TypefaceRequest(FontFamily family, FontWeight weight, int style, int synthesis, Object loaderKey) {
        fontFamily = family;
        fontWeight = weight;
        fontStyle = style;
        fontSynthesis = synthesis;
        resourceLoaderCacheKey = loaderKey;
    }

    public boolean equals(Object o) {
        return o instanceof TypefaceRequest && Objects.equals(((TypefaceRequest) o).fontFamily, fontFamily)
                && ((TypefaceRequest) o).fontWeight.equals(fontWeight) && ((TypefaceRequest) o).fontStyle == fontStyle
                && ((TypefaceRequest) o).fontSynthesis == fontSynthesis
                && Objects.equals(((TypefaceRequest) o).resourceLoaderCacheKey, resourceLoaderCacheKey);
    }

    public int hashCode() {
        return Objects.hash(fontFamily, fontWeight, fontStyle, fontSynthesis, resourceLoaderCacheKey);
    }
}

final class TypefaceResult {
    final Typeface value;
    /**
     * Fixed to true, as for the library's immutable result; its async results can report false.
     */
    final boolean cacheable = true;

    TypefaceResult(Typeface typeface) {
        value = typeface;
    }
}

final class SynchronizedObject {
}

final class LruMap {
    final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(16, 0.75f, true);
}

/** LruCache: put evicts the eldest past maxSize. */
final class LruCache {
    final Object lock = new Object();
    final LruMap map = new LruMap();
    final int maxSize;
    int size;

    LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    Object get(Object key) {
        synchronized (lock) {
            return map.map.get(key);
        }
    }

    /**
     * Returns nothing, while the library's put returns the value it replaced.
     */
    void put(Object key, Object value) {
        synchronized (lock) {
            if (map.map.put(key, value) == null) {
                size++;
            }
            for (Iterator<Object> i = map.map.keySet().iterator(); size > maxSize; size--) {
                i.next();
                i.remove();
            }
        }
    }
}

final class TypefaceRequestCache {
    final SynchronizedObject lock = new SynchronizedObject();
    final LruCache resultCache = new LruCache(16);
}

final class FontFamilyResolverKt {
    static final TypefaceRequestCache GlobalTypefaceRequestCache = new TypefaceRequestCache();
}

final class PlatformFontFamilyTypefaceAdapter {
    final PlatformTypefaces platformTypefaceResolver = new PlatformTypefaces(Build.VERSION.SDK_INT >= 28 ? 0 : 17);

    PlatformFontFamilyTypefaceAdapter(byte kind) {
    }
}

/** PlatformTypefaces: kind 17 picks the style-only form, else the weight form of API 28. */
final class PlatformTypefaces {
    final int kind;

    PlatformTypefaces(int kind) {
        this.kind = kind;
    }

    Typeface createNamed(GenericFontFamily family, FontWeight weight, int style) {
        return kind == 17 ? createAndroidTypefaceUsingTypefaceStyle(family.name, weight, style) : createAndroidTypefaceApi28(family.name, weight, style);
    }

    static Typeface createAndroidTypefaceUsingTypefaceStyle(String name, FontWeight weight, int style) {
        return Typeface.create(name, (weight.weight >= 600 ? Typeface.BOLD : 0) | (style == 1 ? Typeface.ITALIC : 0));
    }

    static Typeface createAndroidTypefaceApi28(String name, FontWeight weight, int style) {
        return Typeface.create(Typeface.create(name, Typeface.NORMAL), weight.weight, style == 1);
    }
}

/** The resolver's discarded createDefaultTypeface lambda. */
final class CreateDefaultTypeface {
    CreateDefaultTypeface(Object owner, byte kind) {
    }
}
