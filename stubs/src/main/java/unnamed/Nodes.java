// Compose runtime/ui/material names the key pad calls, as views: scopes, remember, locals, colours, modifiers, Row/Box nodes, Text, TopAppBar
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** RecomposeScope: block is its restart lambda (unused: the stand-in recomposes from the root). */
final class RecomposeScopeImpl {
    Function2 block;
}

final class PersistentCompositionLocalMap {
}

/** A CompositionLocal with its default value; no providers. */
final class CompositionLocal {
    final Object value;

    CompositionLocal(Object value) {
        this.value = value;
    }
}

/** The app's extra colours. */
final class ExtraColors {
    final long warning;

    ExtraColors(long warning) {
        this.warning = warning;
    }
}

final class ExtraColorsKt {
    static final CompositionLocal LocalExtraColors = new CompositionLocal(new ExtraColors(Ui.color(0xFFB3261E)));
}

final class ColorScheme {
    final long primaryContainer = Ui.color(0xFFD0BCFF), onPrimaryContainer = Ui.color(0xFF21005D), secondaryContainer = Ui.color(0xFFE8DEF8),
            onSecondaryContainer = Ui.color(0xFF1D192B);
}

final class ColorSchemeKt {
    static final CompositionLocal LocalColorScheme = new CompositionLocal(new ColorScheme());
}

/** The node setters, merged with the alignments Center and Top and the MotionDurationScale key. */
final class ComposeUiNode {
    static final Object SetModifier = new Object(), SetResolvedCompositionLocals = new Object(), SetMeasurePolicy = new Object(),
            SetCompositeKeyHash = new Object();
    /**
     * Odd leftovers round down here, so a 5 px gap puts the child 2 px in, where Compose's centred
     * BiasAlignment rounds 2.5 up to 3.
     */
    static final Alignment Center = (size, space, dir) -> ((space >> 32) - (size >> 32)) / 2 << 32 | ((int) space - (int) size) / 2 & 0xffffffffL;
    static final Alignment Top = (size, space, dir) -> ((space >> 32) - (size >> 32)) / 2 << 32;
    static final kotlin.coroutines.CoroutineContext.Key<MotionDurationScale> MotionDurationScaleKey = new kotlin.coroutines.CoroutineContext.Key<MotionDurationScale>() {
    };
}

/** Updater.set: the measure policy creates the node's view (Row or Box), the modifier is applied to it. */
final class Updater {
    /**
     * Only the measure policy and a non-null modifier have an effect; the composition-locals and
     * key-hash setters do nothing, unlike Compose, where each setter updates the node.
     */
    static void set(Object setter, Composer c, Object value) {
        if (setter == ComposeUiNode.SetMeasurePolicy) {
            c.push(value instanceof RowMeasurePolicy ? ((RowMeasurePolicy) value).view(c) : new FrameLayout(c.context), null);
        } else if (setter == ComposeUiNode.SetModifier && value != null) {
            ((Modifier) value).apply(c.top());
        }
    }

    static void y(Composer c) {
    }
}

final class ComposedModifierKt {
    /**
     * Returned as is, whereas Compose's materialize expands composed elements into the modifiers
     * they build.
     */
    static Modifier materialize(Composer c, Modifier modifier) {
        return modifier;
    }
}

/** fillMaxWidth */
final class FillElement implements Modifier {
    @Override
    public void apply(View view) {
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

final class SizeKt {
    static final FillElement FillWholeMaxWidth = new FillElement();
}

/** Modifier.weight inside a Row. */
final class LayoutWeightElement implements Modifier {
    final float weight;

    /**
     * fill is ignored, so the child always takes its whole weighted share, as with fill = true in
     * Compose.
     */
    LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
    }

    @Override
    public void apply(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = 0;
        params.weight = weight;
    }
}

/** Arrangement.spacedBy(space dp). */
final class SpacedAligned {
    final float space;

    SpacedAligned(float space, boolean rtl, Object alignment) {
        this.space = space;
    }
}

final class RowKt {
    static RowMeasurePolicy rowMeasurePolicy(SpacedAligned arrangement, Object alignment, Composer c, int changed) {
        return new RowMeasurePolicy(arrangement);
    }
}

/** Row measure policy: a horizontal LinearLayout spaced by the arrangement. */
final class RowMeasurePolicy {
    final SpacedAligned arrangement;

    RowMeasurePolicy(SpacedAligned arrangement) {
        this.arrangement = arrangement;
    }

    ViewGroup view(Composer c) {
        LinearLayout row = new LinearLayout(c.context);
        GradientDrawable gap = new GradientDrawable();
        gap.setSize(c.px(arrangement.space), 0);
        row.setDividerDrawable(gap);
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return row;
    }
}

/** The Box measure policy's type. */
interface MeasurePolicy {
}

/** rememberSaveable (nothing is saved across processes). */
final class RememberSaveableKt {
    static Object rememberSaveable(Object[] inputs, Function0 init, Composer c, int changed) {
        Object value = c.rememberedValue();
        if (value == Composer.Empty) {
            value = init.invoke();
            c.updateRememberedValue(value);
        }
        return value;
    }
}

final class StringResources_androidKt {
    static String stringResource(int id, Composer c) {
        return c.context.getString(id);
    }
}

/** TextUnit packing (ignored). */
final class TextUnitKt {
    static long TextUnit(float value, long unit) {
        return 0L;
    }
}

/** TextAutoSize (ignored). */
final class AutoSizeStepBased {
    AutoSizeStepBased(float min, long max) {
    }
}

/** TextStyle: copy keeps the style. */
final class TextStyle {
    static final TextStyle Default = new TextStyle(new SpanStyle(0L));
    final SpanStyle spanStyle;

    TextStyle(SpanStyle spanStyle) {
        this.spanStyle = spanStyle;
    }

    static final class SpanStyle {
        final long fontSize;

        SpanStyle(long fontSize) {
            this.fontSize = fontSize;
        }
    }

    static TextStyle copy(TextStyle style, long color, long fontSize, Object weight, Object family, long spacing, long lineHeight, Object align, int mask) {
        return style;
    }
}

/** Text: one TextView. */
final class TextKt {
    /**
     * Only text, modifier, maxLines and overflow 2 reach the view; colour, sizes, style, wrapping
     * and minLines are ignored, unlike Compose's Text.
     */
    static void Text(String text, Modifier modifier, long color, AutoSizeStepBased autoSize, long fontSize, long letterSpacing, Object align, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer c, int changed, int changed1, int mask) {
        android.widget.TextView view = Ui.text(c, text, modifier);
        view.setMaxLines(maxLines);
        if (overflow == 2) {
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}

/** TopAppBar: the navigation icon, then the title. */
final class AppBarKt {
    /**
     * actions, height, insets and colors are ignored, so no action items are shown, unlike
     * Compose's TopAppBar.
     */
    static void TopAppBar(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions, float height, Object insets, Object colors, Composer c, int changed, int mask) {
        c.push(Ui.row(c), modifier);
        navigationIcon.invoke(c, 0);
        title.invoke(c, 0);
        c.pop();
    }
}
