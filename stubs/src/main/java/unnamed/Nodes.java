// Compose runtime/ui/material names the key pad calls, as views: scopes, remember, locals, colours, modifiers, Row/Box nodes, Text, TopAppBar
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** RecomposeScope: d is its restart lambda (unused: the stand-in recomposes from the root). */
final class u42 {
    ml0 d;
}

/** Composer.Empty */
final class bg {
}

final class mv {
    static final bg a = new bg();
}

/** PersistentCompositionLocalMap */
final class pw1 {
}

/** A CompositionLocal with its default value; no providers. */
final class CompositionLocal {
    final Object value;

    CompositionLocal(Object value) {
        this.value = value;
    }
}

/** The app's extra colours; a is the warning colour. */
final class za3 {
    final long a;

    za3(long a) {
        this.a = a;
    }
}

final class b03 {
    static final CompositionLocal c = new CompositionLocal(new za3(Ui.color(0xFFB3261E)));
}

/** ColorScheme: c/d primary container and its content, h/i secondary container and its content. */
final class zr {
    final long c = Ui.color(0xFFD0BCFF), d = Ui.color(0xFF21005D), h = Ui.color(0xFFE8DEF8), i = Ui.color(0xFF1D192B);
}

final class bs {
    static final CompositionLocal a = new CompositionLocal(new zr());
}

/** Node setters: D modifier, E locals, F measure policy, G key hash; alignments j (center) and p (top); g0 the MotionDurationScale key. */
final class s3 {
    static final Object D = new Object(), E = new Object(), F = new Object(), G = new Object();
    static final x3 j = (size, space, dir) -> ((space >> 32) - (size >> 32)) / 2 << 32 | ((int) space - (int) size) / 2 & 0xffffffffL;
    static final x3 p = (size, space, dir) -> ((space >> 32) - (size >> 32)) / 2 << 32;
    static final kotlin.coroutines.CoroutineContext.Key<pi1> g0 = new kotlin.coroutines.CoroutineContext.Key<pi1>() {
    };
}

/** Updater.set: the measure policy creates the node's view (Row or Box), the modifier is applied to it. */
final class uu2 {
    static void z(Object setter, em0 c, Object value) {
        if (setter == s3.F) {
            c.push(value instanceof s92 ? ((s92) value).view(c) : new FrameLayout(c.context), null);
        } else if (setter == s3.D && value != null) {
            ((hi1) value).apply(c.top());
        }
    }

    static void y(em0 c) {
    }
}

final class c53 {
    static hi1 U(em0 c, hi1 modifier) {
        return modifier;
    }
}

/** fillMaxWidth */
final class ng0 implements hi1 {
    @Override
    public void apply(View view) {
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

final class cn2 {
    static final ng0 c = new ng0();
}

/** Modifier.weight inside a Row. */
final class y41 implements hi1 {
    final float a;

    y41(float weight, boolean fill) {
        a = weight;
    }

    @Override
    public void apply(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = 0;
        params.weight = a;
    }
}

/** Arrangement.spacedBy(a dp). */
final class gf {
    final float a;

    gf(float space, boolean rtl, Object alignment) {
        a = space;
    }
}

final class r92 {
    static s92 a(gf arrangement, Object alignment, em0 c, int changed) {
        return new s92(arrangement);
    }
}

/** Row measure policy: a horizontal LinearLayout spaced by the arrangement. */
final class s92 {
    final gf a;

    s92(gf a) {
        this.a = a;
    }

    ViewGroup view(em0 c) {
        LinearLayout row = new LinearLayout(c.context);
        GradientDrawable gap = new GradientDrawable();
        gap.setSize(c.px(a.a), 0);
        row.setDividerDrawable(gap);
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return row;
    }
}

/** Box measure policy; a is the alignment. */
interface bg1 {
}

/** rememberSaveable (nothing is saved across processes). */
final class s00 {
    static Object P(Object[] inputs, xk0 init, em0 c, int changed) {
        Object value = c.K();
        if (value == mv.a) {
            value = init.a();
            c.h0(value);
        }
        return value;
    }
}

/** kotlin Pair */
final class eu1 {
    final Object f, g;

    eu1(Object f, Object g) {
        this.f = f;
        this.g = g;
    }
}

/** stringResource */
final class sr2 {
    static String l(int id, em0 c) {
        return c.context.getString(id);
    }
}

/** TextUnit packing (ignored). */
final class rv2 {
    static long q(float value, long unit) {
        return 0L;
    }
}

/** TextAutoSize (ignored). */
final class jb3 {
    jb3(float min, long max) {
    }
}

/** TextStyle: a is its SpanStyle (b: font size); a(...) is copy, which keeps the style. */
final class vz2 {
    static final vz2 DEFAULT = new vz2(new Span(0L));
    final Span a;

    vz2(Span a) {
        this.a = a;
    }

    static final class Span {
        final long b;

        Span(long b) {
            this.b = b;
        }
    }

    static vz2 a(vz2 style, long color, long fontSize, Object weight, Object family, long spacing, long lineHeight, Object align, int mask) {
        return style;
    }
}

/** Text: one TextView. */
final class bz2 {
    static void b(String text, hi1 modifier, long color, jb3 autoSize, long fontSize, long letterSpacing, Object align, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, vz2 style, em0 c, int changed, int changed1, int mask) {
        android.widget.TextView view = Ui.text(c, text, modifier);
        view.setMaxLines(maxLines);
        if (overflow == 2) {
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}

/** TopAppBar: the navigation icon, then the title. */
final class ud {
    static void c(ml0 title, hi1 modifier, ml0 navigationIcon, nl0 actions, float height, Object insets, Object colors, em0 c, int changed, int mask) {
        c.push(Ui.row(c), modifier);
        navigationIcon.g(c, 0);
        title.g(c, 0);
        c.pop();
    }
}
