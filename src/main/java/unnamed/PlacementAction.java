package unnamed;

import java.util.ArrayList;
import kotlin.Unit;

/**
 * Placement lambda with two forms picked by kind: 0 from the first constructor, 1 from the second.
 * Fields change meaning by kind: width holds the box width or contentWidthPx, and height holds
 * the box height or containerHeight.
 */
public final class PlacementAction implements il0 {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object extra;
   public final dg1 measureScope;
   public final int width;
   public final int height;

   public PlacementAction(ux1 placeable, wf1 measurable, dg1 measureScope, int boxWidth, int boxHeight, mk policy) {
      this.kind = (byte)0;
      this.first = placeable;
      this.second = measurable;
      this.measureScope = measureScope;
      this.width = boxWidth;
      this.height = boxHeight;
      this.extra = policy;
   }

   public PlacementAction(ArrayList leadingChildren, dg1 measureScope, be2 widthState, int contentWidthPx, ArrayList trailingChildren, int containerHeight) {
      this.kind = (byte)1;
      this.first = leadingChildren;
      this.measureScope = measureScope;
      this.second = widthState;
      this.width = contentWidthPx;
      this.extra = trailingChildren;
      this.height = containerHeight;
   }

   @Override
   public final Object h(Object obj) {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
         case 0:
            {
               ux1 placeable = (ux1)this.first;
               wf1 measurable = (wf1)this.second;
               mk policy = (mk)this.extra;
               tx1 scope = (tx1)obj;
               l21 direction = this.measureScope.getLayoutDirection();
               x3 alignment = policy.a;
               jk.d(scope, placeable, measurable, direction, this.width, this.height, alignment);
               return unit;
            }
         default:
            {
               ArrayList leading = (ArrayList)this.first;
               be2 density = (be2)this.second;
               ArrayList trailing = (ArrayList)this.extra;
               tx1 scope = (tx1)obj;
               // Leading children sit at the start, vertically centred.
               int leadingCount = leading.size();
               for (int index = 0; index < leadingCount; index++) {
                  ux1 child = (ux1)leading.get(index);
                  // Example: height 48 and child.g 20 give y = 14. Integer division drops an odd
                  // pixel.
                  tx1.i(scope, child, 0, (this.height - child.g) / 2);
               }

               int iconWidth = this.measureScope.R(ce2.b);
               int offset = this.measureScope.R(8.0F) + iconWidth;
               jb measuredWidth = density.c;
               // Trailing x is iconWidth plus R(8.0F) plus density.c's value, or the stored
               // contentWidthPx when density.c is null.
               int trailingX = offset + (measuredWidth != null ? ((Number)measuredWidth.d()).intValue() : this.width);
               int trailingCount = trailing.size();
               for (int index = 0; index < trailingCount; index++) {
                  ux1 child = (ux1)trailing.get(index);
                  tx1.i(scope, child, trailingX, (this.height - child.g) / 2);
               }

               return unit;
            }
      }
   }
}
