package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement lambda with two forms picked by kind: 0 from the first constructor, 1 from the second.
 * Fields change meaning by kind: width holds the box width or contentWidthPx, and height holds
 * the box height or containerHeight.
 */
public final class PlacementAction implements Function1 {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object extra;
   public final MeasureScope measureScope;
   public final int width;
   public final int height;

   public PlacementAction(Placeable placeable, Measurable measurable, MeasureScope measureScope, int boxWidth, int boxHeight, BoxMeasurePolicy policy) {
      this.kind = (byte)0;
      this.first = placeable;
      this.second = measurable;
      this.measureScope = measureScope;
      this.width = boxWidth;
      this.height = boxHeight;
      this.extra = policy;
   }

   public PlacementAction(ArrayList leadingChildren, MeasureScope measureScope, AnimatedWidthState widthState, int contentWidthPx, ArrayList trailingChildren, int containerHeight) {
      this.kind = (byte)1;
      this.first = leadingChildren;
      this.measureScope = measureScope;
      this.second = widthState;
      this.width = contentWidthPx;
      this.extra = trailingChildren;
      this.height = containerHeight;
   }

   @Override
   public final Object invoke(Object obj) {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
         case 0:
            {
               Placeable placeable = (Placeable)this.first;
               Measurable measurable = (Measurable)this.second;
               BoxMeasurePolicy policy = (BoxMeasurePolicy)this.extra;
               PlacementScope scope = (PlacementScope)obj;
               LayoutDirection direction = this.measureScope.getLayoutDirection();
               Alignment alignment = policy.alignment;
               BoxKt.placeInBox(scope, placeable, measurable, direction, this.width, this.height, alignment);
               return unit;
            }
         default:
            {
               ArrayList leading = (ArrayList)this.first;
               AnimatedWidthState density = (AnimatedWidthState)this.second;
               ArrayList trailing = (ArrayList)this.extra;
               PlacementScope scope = (PlacementScope)obj;
               // Leading children sit at the start, vertically centred.
               int leadingCount = leading.size();
               for (int index = 0; index < leadingCount; index++) {
                  Placeable child = (Placeable)leading.get(index);
                  // Example: height 48 and child.height 20 give y = 14. Integer division drops an odd
                  // pixel.
                  PlacementScope.place(scope, child, 0, (this.height - child.height) / 2);
               }

               int iconWidth = this.measureScope.roundToPx(LayoutTokens.IconSize);
               int offset = this.measureScope.roundToPx(8.0F) + iconWidth;
               Animatable measuredWidth = density.width;
               // Trailing x is iconWidth plus roundToPx(8.0F) plus density.width's value, or the stored
               // contentWidthPx when density.width is null.
               int trailingX = offset + (measuredWidth != null ? ((Number)measuredWidth.getValue()).intValue() : this.width);
               int trailingCount = trailing.size();
               for (int index = 0; index < trailingCount; index++) {
                  Placeable child = (Placeable)trailing.get(index);
                  PlacementScope.place(scope, child, trailingX, (this.height - child.height) / 2);
               }

               return unit;
            }
      }
   }
}
