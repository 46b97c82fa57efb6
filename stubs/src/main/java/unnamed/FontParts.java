// Compose text font internals: FontFamily.Resolver (jj0), FontFamily (ju2, l30, wm0), FontWeight (ak0), TypefaceRequest (l53) and result (m53), TypefaceRequestCache (xa2) over an LruCache (de1), PlatformTypefaces (zx1, tk0)
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

interface jj0 {
}

/** Platform font loader. */
interface mn1 {
}

/** f: the configuration's font weight adjustment. */
final class x7 {
    final int f;

    x7(int adjustment) {
        f = adjustment;
    }
}

abstract class ju2 {
}

/** The default font family. */
final class l30 extends ju2 {
}

/** A generic font family by name. */
final class wm0 extends ju2 {
    final String a;

    wm0(String name) {
        a = name;
    }
}

final class ak0 {
    final int f;

    ak0(int weight) {
        f = weight;
    }

    public boolean equals(Object o) {
        return o instanceof ak0 && ((ak0) o).f == f;
    }

    public int hashCode() {
        return f;
    }
}

final class l53 {
    final ju2 a;
    final ak0 b;
    final int c;
    final int d;
    final Object e;

    l53(ju2 family, ak0 weight, int style, int synthesis, Object loaderKey) {
        a = family;
        b = weight;
        c = style;
        d = synthesis;
        e = loaderKey;
    }

    public boolean equals(Object o) {
        return o instanceof l53 && Objects.equals(((l53) o).a, a) && ((l53) o).b.equals(b) && ((l53) o).c == c
                && ((l53) o).d == d && Objects.equals(((l53) o).e, e);
    }

    public int hashCode() {
        return Objects.hash(a, b, c, d, e);
    }
}

/** A typeface result; g = cacheable. */
final class m53 {
    final Typeface f;
    final boolean g = true;

    m53(Typeface typeface) {
        f = typeface;
    }
}

final class xg2 {
}

final class LruMap {
    final LinkedHashMap<Object, Object> b = new LinkedHashMap<>(16, 0.75f, true);
}

/** LruCache: a get, b put (evicting the eldest past max), d size, c_2 its lock. */
final class de1 {
    final Object c_2 = new Object();
    final LruMap b = new LruMap();
    final int max;
    int d;

    de1(int max) {
        this.max = max;
    }

    Object a(Object key) {
        synchronized (c_2) {
            return b.b.get(key);
        }
    }

    void b(Object key, Object value) {
        synchronized (c_2) {
            if (b.b.put(key, value) == null) {
                d++;
            }
            for (Iterator<Object> i = b.b.keySet().iterator(); d > max; d--) {
                i.next();
                i.remove();
            }
        }
    }
}

final class xa2 {
    final xg2 b = new xg2();
    final de1 c_2 = new de1(16);
}

final class lj0 {
    static final xa2 a = new xa2();
}

final class zx1 {
    final tk0 g = new tk0(Build.VERSION.SDK_INT >= 28 ? 0 : 17);

    zx1(byte kind) {
    }
}

/** PlatformTypefaces: f 17 picks the style-only form (n), else the weight form of API 28 (o). */
final class tk0 {
    final int f;

    tk0(int kind) {
        f = kind;
    }

    Typeface p(wm0 family, ak0 weight, int style) {
        return f == 17 ? n(family.a, weight, style) : o(family.a, weight, style);
    }

    static Typeface n(String name, ak0 weight, int style) {
        return Typeface.create(name, (weight.f >= 600 ? Typeface.BOLD : 0) | (style == 1 ? Typeface.ITALIC : 0));
    }

    static Typeface o(String name, ak0 weight, int style) {
        return Typeface.create(Typeface.create(name, Typeface.NORMAL), weight.f, style == 1);
    }
}

/** The resolver's discarded lambda. */
final class q {
    q(Object owner, byte kind) {
    }
}
