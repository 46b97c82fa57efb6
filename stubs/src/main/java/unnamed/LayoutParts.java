// Compose layout internals for PlacementAction: MeasureScope, Placeable, PlacementScope, Measurable, Alignment, the Box measure policy (BoxMeasurePolicy, BoxKt) and a bar's sizes (AnimatedWidthState, LayoutTokens)
package unnamed;

final class MeasureScope {
    final float density;
    final LayoutDirection direction;

    MeasureScope(float density, LayoutDirection direction) {
        this.density = density;
        this.direction = direction;
    }

    LayoutDirection getLayoutDirection() {
        return direction;
    }

    int roundToPx(float dp) {
        return Math.round(dp * density);
    }
}

/** Placeable: x, y where it was placed. */
final class Placeable {
    final int width;
    final int height;
    int x;
    int y;

    Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

final class PlacementScope {
    static void place(PlacementScope scope, Placeable placeable, int x, int y) {
        placeable.x = x;
        placeable.y = y;
    }
}

/** Alignment: align places a packed size in a packed space. */
interface Alignment {
    long align(long size, long space, LayoutDirection direction);
}

/** childAlignment: the alignment its Box child data asks for. */
final class Measurable {
    Alignment childAlignment;
}

final class BoxMeasurePolicy implements MeasurePolicy {
    final Alignment alignment;

    BoxMeasurePolicy(Alignment alignment) {
        this.alignment = alignment;
    }
}

final class BoxKt {
    static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment);
    }

    static void placeInBox(PlacementScope scope, Placeable placeable, Measurable measurable, LayoutDirection direction, int width, int height, Alignment alignment) {
        Alignment align = measurable != null && measurable.childAlignment != null ? measurable.childAlignment : alignment;
        long at = align.align((long) placeable.width << 32 | placeable.height, (long) width << 32 | height, direction);
        PlacementScope.place(scope, placeable, (int) (at >> 32), (int) at);
    }
}

final class AnimatedWidthState {
    Animatable width;
}

final class LayoutTokens {
    static final float IconSize = 24f;
}
