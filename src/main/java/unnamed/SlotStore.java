/*
 * Stores ten int slots and marks each set slot as a bit in flags; getSlotValue returns slot 4 when
 * it is set, else 65535.
 */
package unnamed;

public final class SlotStore {
   public int flags;
   public final int[] values = new int[10];

   public final void setSlot(int index, int value) {
      if (index >= 0 && index < this.values.length) {
         this.flags = 1 << index | this.flags;
         this.values[index] = value;
      }

   }

   public final int getSlotValue() {
      int value;
      if ((this.flags & 16) != 0) {
         value = this.values[4];
      } else {
         value = 65535;
      }

      return value;
   }
}
