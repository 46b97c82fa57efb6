package unnamed;

public final class BooleanSerializer implements v01 {
   public static final BooleanSerializer INSTANCE = new BooleanSerializer();
   public static final f22 BOOLEAN_DESCRIPTOR = new f22("kotlin.Boolean", c22.h);

   @Override
   public final nh2 c() {
      return BOOLEAN_DESCRIPTOR;
   }

   @Override
   public final void d(or2 encoder, Object value) {
      // value must be a Boolean; any other type fails this cast with ClassCastException.
      encoder.b((Boolean) value);
   }

   @Override
   public final Object a(y20 decoder) {
      return decoder.e();
   }
}
