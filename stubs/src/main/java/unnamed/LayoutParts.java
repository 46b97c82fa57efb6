// Compose layout internals for PlacementAction: MeasureScope (dg1), Placeable (ux1), PlacementScope (tx1), Measurable (wf1), Alignment (x3) and a bar's sizes (be2, ce2)
package unnamed;

/** MeasureScope: its layout direction and R = Dp.roundToPx. */
final class dg1 {
    final float density;
    final l21 direction;

    dg1(float density, l21 direction) {
        this.density = density;
        this.direction = direction;
    }

    l21 getLayoutDirection() {
        return direction;
    }

    int R(float dp) {
        return Math.round(dp * density);
    }
}

/** Placeable: f width, g height; x, y where it was placed. */
final class ux1 {
    final int f;
    final int g;
    int x;
    int y;

    ux1(int width, int height) {
        f = width;
        g = height;
    }
}

final class tx1 {
    static void i(tx1 scope, ux1 placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
}

/** Alignment: a places a packed size in a packed space. */
interface x3 {
    long a(long size, long space, l21 direction);
}

/** Measurable: a the alignment its Box child data asks for. */
final class wf1 {
    x3 a;
}

/** Box measure policy: a its content alignment. */
final class mk implements MeasurePolicy {
    final x3 a;

    mk(x3 alignment) {
        a = alignment;
    }
}

final class jk {
    static MeasurePolicy c(x3 alignment, boolean propagateMinConstraints) {
        return new mk(alignment);
    }

    static void d(tx1 scope, ux1 placeable, wf1 measurable, l21 direction, int width, int height, x3 alignment) {
        x3 align = measurable != null && measurable.a != null ? measurable.a : alignment;
        long at = align.a((long) placeable.f << 32 | placeable.g, (long) width << 32 | height, direction);
        tx1.i(scope, placeable, (int) (at >> 32), (int) at);
    }
}

/** c: the animated content width. */
final class be2 {
    jb c;
}

final class ce2 {
    static final float b = 24f;
}
