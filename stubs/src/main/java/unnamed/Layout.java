// Compose layout stand-in: a multi-content measure policy run on Views, constraints packed in a long, and the key grid's view
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** MultiContentMeasurePolicy. */
interface ContentMeasurer {
    MeasureOutcome measure(MeasureContext context, ArrayList measurables, long constraints);

    int intrinsicHeight(IntrinsicContext context, ArrayList measurables, int width);
}

class IntrinsicContext {
    final float density;

    IntrinsicContext(float density) {
        this.density = density;
    }

    float toPx(float dp) {
        return dp * density;
    }
}

final class MeasureContext extends IntrinsicContext {
    MeasureContext(float density) {
        super(density);
    }

    /**
     * The lines map is dropped, so the outcome keeps only the size and the placement, whereas a
     * Compose MeasureResult also carries its alignment lines.
     */
    MeasureOutcome layout(int width, int height, Map lines, Runnable placement) {
        return new MeasureOutcome(width, height, placement);
    }
}

final class MeasureOutcome {
    final int width, height;
    final Runnable placement;

    MeasureOutcome(int width, int height, Runnable placement) {
        this.width = width;
        this.height = height;
        this.placement = placement;
    }
}

/** Measurable: a view measured under packed constraints. */
final class Measurand {
    final View view;

    Measurand(View view) {
        this.view = view;
    }

    private static int spec(int min, int max) {
        return max == Integer.MAX_VALUE ? 0 : View.MeasureSpec.makeMeasureSpec(max, min == max ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /**
     * The size is raised to the minimum constraint but never clamped to the maximum, while Compose
     * coerces a Placeable's measured size into both bounds.
     */
    Measured measure(long c) {
        view.measure(spec(SizeLimits.minWidth(c), SizeLimits.maxWidth(c)), spec(SizeLimits.minHeight(c), SizeLimits.maxHeight(c)));
        return new Measured(view, Math.max(view.getMeasuredWidth(), SizeLimits.minWidth(c)), Math.max(view.getMeasuredHeight(), SizeLimits.minHeight(c)));
    }

    int minIntrinsicHeight(int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), 0);
        return view.getMeasuredHeight();
    }
}

/** Placeable. */
final class Measured {
    final View view;
    final int width, height;

    Measured(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    void place(int x, int y) {
        view.layout(x, y, x + width, y + height);
    }
}

/** Constraints: min/max width, min/max height in 16 bits each; 0xFFFF is unbounded. */
final class SizeLimits {
    private static final int INF = 0xFFFF;
    final long value;

    SizeLimits(long value) {
        this.value = value;
    }

    /**
     * Each bound is cut to 16 bits, so any size of 65535 or more reads back as unbounded, while
     * Compose's Constraints still hold larger bounded sizes such as 100000.
     */
    static long pack(int minW, int maxW, int minH, int maxH) {
        return Math.min(minW, INF) | (long) Math.min(maxW, INF) << 16 | (long) Math.min(minH, INF) << 32 | (long) Math.min(maxH, INF) << 48;
    }

    private static int get(long c, int i) {
        int v = (int) (c >>> (16 * i)) & INF;
        return v == INF ? Integer.MAX_VALUE : v;
    }

    static int minWidth(long c) {
        return get(c, 0);
    }

    static int maxWidth(long c) {
        return get(c, 1);
    }

    static int minHeight(long c) {
        return get(c, 2);
    }

    static int maxHeight(long c) {
        return get(c, 3);
    }

    static boolean hasBoundedHeight(long c) {
        return maxHeight(c) != Integer.MAX_VALUE;
    }

    // A set mask bit keeps the original value.
    static long copy(long c, int minW, int maxW, int minH, int maxH, int mask) {
        return pack((mask & 1) != 0 ? minWidth(c) : minW, (mask & 2) != 0 ? maxWidth(c) : maxW,
                (mask & 4) != 0 ? minHeight(c) : minH, (mask & 8) != 0 ? maxHeight(c) : maxH);
    }
}

final class LimitsFactory {
    static long create(int minW, int maxW, int minH, int maxH) {
        return SizeLimits.pack(minW, maxW, minH, maxH);
    }

    static int constrainHeight(int height, long c) {
        return Math.max(SizeLimits.minHeight(c), Math.min(height, SizeLimits.maxHeight(c)));
    }
}

/** Layout(contents, policy) on Views: each child is one content slot. */
final class MultiContentLayout extends ViewGroup {
    private final ContentMeasurer policy;
    private Runnable placement;

    MultiContentLayout(Context context, ContentMeasurer policy) {
        super(context);
        this.policy = policy;
    }

    private static int min(int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(spec) : 0;
    }

    private static int max(int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : View.MeasureSpec.getSize(spec);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ArrayList<Object> contents = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            contents.add(Collections.singletonList(new Measurand(getChildAt(i))));
        }
        MeasureOutcome outcome = policy.measure(new MeasureContext(getResources().getDisplayMetrics().density), contents,
                LimitsFactory.create(min(widthSpec), max(widthSpec), min(heightSpec), max(heightSpec)));
        placement = outcome.placement;
        setMeasuredDimension(outcome.width, outcome.height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placement.run();
    }
}

/** The key grid's view: columns x rows equal cells in child order; cells are as tall as the tallest unless the height is fixed. */
final class KeyGridView extends ViewGroup {
    private final int columns, rows;
    private int cellWidth, cellHeight;

    KeyGridView(Context context, int columns, int rows) {
        super(context);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        boolean fixed = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY;
        cellWidth = View.MeasureSpec.getSize(widthSpec) / columns;
        cellHeight = fixed ? View.MeasureSpec.getSize(heightSpec) / rows : 0;
        for (int pass = fixed ? 1 : 0; pass < 2; pass++) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth - gap, View.MeasureSpec.EXACTLY),
                        pass == 0 ? 0 : View.MeasureSpec.makeMeasureSpec(cellHeight - gap, View.MeasureSpec.EXACTLY));
                cellHeight = Math.max(cellHeight, child.getMeasuredHeight() + gap);
            }
        }
        setMeasuredDimension(cellWidth * columns, cellHeight * rows);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = i % columns * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int y = i / columns * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
