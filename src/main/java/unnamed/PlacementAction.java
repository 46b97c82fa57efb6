package unnamed;

import java.util.ArrayList;
import kotlin.Unit;

/**
 * Placement lambda with two forms picked by kind: 0 from the first constructor, 1 from the second.
 * Fields change meaning by kind: spacing holds width or contentWidthPx, and width holds
 * globalAlpha or containerHeight.
 */
public final class PlacementAction implements il0 {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object extra;
   public final dg1 layoutDirection;
   public final int spacing;
   public final int width;

   public PlacementAction(ux1 card, wf1 rotation, dg1 size, int width, int globalAlpha, mk style) {
      this.kind = (byte)0;
      this.first = card;
      this.second = rotation;
      this.layoutDirection = size;
      this.spacing = width;
      this.width = globalAlpha;
      this.extra = style;
   }

   public PlacementAction(ArrayList children, dg1 devicePixelRatio, be2 density, int contentWidthPx, ArrayList trailingChildren, int containerHeight) {
      this.kind = (byte)1;
      this.first = children;
      this.layoutDirection = devicePixelRatio;
      this.second = density;
      this.spacing = contentWidthPx;
      this.extra = trailingChildren;
      this.width = containerHeight;
   }

   @Override
   public final Object h(Object obj) {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
         case 0:
            {
               ux1 placeable = (ux1)this.first;
               wf1 rotation = (wf1)this.second;
               mk style = (mk)this.extra;
               tx1 scope = (tx1)obj;
               l21 direction = this.layoutDirection.getLayoutDirection();
               x3 alignment = style.a;
               jk.d(scope, placeable, rotation, direction, this.spacing, this.width, alignment);
               return unit;
            }
         default:
            {
               ArrayList leading = (ArrayList)this.first;
               be2 density = (be2)this.second;
               ArrayList trailing = (ArrayList)this.extra;
               tx1 scope = (tx1)obj;
               int height = this.width;
               // Leading children sit at the start, vertically centred.
               int leadingCount = leading.size();
               for (int index = 0; index < leadingCount; index++) {
                  ux1 child = (ux1)leading.get(index);
                  // Example: height 48 and child.g 20 give y = 14. Integer division drops an odd
                  // pixel.
                  tx1.i(scope, child, 0, (height - child.g) / 2);
               }

               int iconWidth = this.layoutDirection.R(ce2.b);
               int offset = this.layoutDirection.R(8.0F) + iconWidth;
               jb measuredWidth = density.c;
               // Trailing x is iconWidth plus R(8.0F) plus density.c's value, or the stored
               // contentWidthPx when density.c is null.
               int trailingX = offset + (measuredWidth != null ? ((Number)measuredWidth.d()).intValue() : this.spacing);
               int trailingCount = trailing.size();
               for (int index = 0; index < trailingCount; index++) {
                  ux1 child = (ux1)trailing.get(index);
                  tx1.i(scope, child, trailingX, (height - child.g) / 2);
               }

               return unit;
            }
      }
   }
}
