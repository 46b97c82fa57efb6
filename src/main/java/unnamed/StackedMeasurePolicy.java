/*
 * Lays out a center child surrounded by four outer children. The outer children are measured
 * first, and their largest width and height set the layout's size. The center is then measured as
 * a square sized to fit inside that ring. measure returns the constraint's maximum width and a
 * height held within the constraints, and hands every size to StackedPlacement for positioning.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.collections.MapsKt;

public final class StackedMeasurePolicy implements ContentMeasurer {
	public static final StackedMeasurePolicy INSTANCE = new StackedMeasurePolicy();

	@Override
	public MeasureOutcome measure(MeasureContext context, ArrayList measurables, long constraints) {
		// Slot 0 holds the center and slots 1 to 4 hold the outer children; only the first
		// measurable in each slot is used, and an empty slot makes first throw
		// NoSuchElementException.
		List centerMeasurables = (List) measurables.get(0);
		List firstMeasurables = (List) measurables.get(1);
		List secondMeasurables = (List) measurables.get(2);
		List thirdMeasurables = (List) measurables.get(3);
		List fourthMeasurables = (List) measurables.get(4);

		long looseConstraints = SizeLimits.copy(constraints, 0, 0, 0, 0, 10);
		Iterable groups = CollectionsKt.listOf(new List[] {
			firstMeasurables, secondMeasurables, thirdMeasurables, fourthMeasurables
		});
		ArrayList placeables = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
		for (List group : (Iterable<List>) groups) {
			// groups always holds four lists, so placeables gets four entries and the
			// empty-iterator branches below are never reached.
			placeables.add(((Measurand) CollectionsKt.first(group)).measure(looseConstraints));
		}

		Iterator iterator = placeables.iterator();
		if (iterator.hasNext()) {
			int widest = ((Measured) iterator.next()).width;
			while (iterator.hasNext()) {
				int width = ((Measured) iterator.next()).width;
				if (widest < width) {
					widest = width;
				}
			}
			float maxChildWidth = widest;

			Iterator heightIterator = placeables.iterator();
			if (heightIterator.hasNext()) {
				int tallest = ((Measured) heightIterator.next()).height;
				while (heightIterator.hasNext()) {
					int height = ((Measured) heightIterator.next()).height;
					if (tallest < height) {
						tallest = height;
					}
				}
				float maxChildHeight = tallest;

				float gap = context.toPx(8.0F);
				// Example, with a density where toPx returns its input: maxWidth 400 gives side
				// min(312, 280) = 280 and radius 148. Outer children at most 100 wide and 60 tall
				// give difference 40 and height max((160 + sqrt(43808 - 1600)) / 2 * 2, 280) ≈
				// 365.4.
				float side = Math.min(SizeLimits.maxWidth(constraints) * 0.78F, context.toPx(280.0F));
				float radius = side / 2.0F + gap;
				float difference = maxChildWidth - maxChildHeight;
				float layoutHeight = Math.max((maxChildWidth + maxChildHeight
						+ (float) Math.sqrt(Math.max(2.0F * radius * radius - difference * difference, 0.0F))) / 2.0F
						* 2.0F, side);
				float layoutWidth = Math.min(SizeLimits.maxWidth(constraints), layoutHeight);
				if (SizeLimits.hasBoundedHeight(constraints)) {
					layoutHeight = Math.min(SizeLimits.maxHeight(constraints), layoutHeight);
				}

				// Continuing the example, layoutWidth 365.4 gives minRadiusX 82.7 and minRadiusY
				// 122.7, so the hypot is about 148.0, clamped = min(280, 365.4, (148.0 - 8) * 2 ≈
				// 279.9), and centerSize rounds to 280.
				float minRadiusX = Math.max(layoutWidth / 2.0F - maxChildWidth, 0.0F);
				float minRadiusY = Math.max(layoutHeight / 2.0F - maxChildHeight, 0.0F);
				float clamped = Math.min(side,
						Math.min(layoutHeight, ((float) Math.hypot(minRadiusX, minRadiusY) - gap) * 2.0F));
				// A negative clamp becomes 0 before rounding, so the center size is never
				// negative.
				int centerSize = MathKt.roundToInt(!(clamped < 0.0F) ? clamped : 0.0F);
				Measurand centerMeasurable = (Measurand) CollectionsKt.first(centerMeasurables);
				// the center item is square, so width and height are checked against the same size
				if (!(centerSize >= 0 && centerSize >= 0)) {
					Failures.illegalState("width and height must be >= 0");
				}

				Measured centerPlaceable = centerMeasurable.measure(LimitsFactory.create(centerSize, centerSize, centerSize, centerSize));
				int width = SizeLimits.maxWidth(constraints);
				// Width takes the constraint's maximum unchanged, while height is rounded first
				// and then constrained.
				int height = LimitsFactory.constrainHeight(MathKt.roundToInt(layoutHeight), constraints);
				StackedPlacement placement = new StackedPlacement(width, layoutWidth, height, layoutHeight, centerPlaceable, centerSize, placeables);
				return context.layout(width, height, MapsKt.emptyMap(), placement);
			} else {
				Failures.noSuchElement();
				return null;
			}
		} else {
			Failures.noSuchElement();
			return null;
		}
	}

	@Override
	public int intrinsicHeight(IntrinsicContext context, ArrayList measurables, int width) {
		context.getClass();
		List firstMeasurables = (List)measurables.get(1);
		List secondMeasurables = (List)measurables.get(2);
		List thirdMeasurables = (List)measurables.get(3);
		List fourthMeasurables = (List)measurables.get(4);
		int firstHeight = ((Measurand)CollectionsKt.first(firstMeasurables)).minIntrinsicHeight(width);
		int firstAndThird = ((Measurand)CollectionsKt.first(thirdMeasurables)).minIntrinsicHeight(width) + firstHeight;
		int secondHeight = ((Measurand)CollectionsKt.first(secondMeasurables)).minIntrinsicHeight(width);
		return Math.max(firstAndThird, ((Measurand)CollectionsKt.first(fourthMeasurables)).minIntrinsicHeight(width) + secondHeight);
	}
}
