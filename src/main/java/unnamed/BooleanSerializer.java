package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class BooleanSerializer implements v01 {
   public static final BooleanSerializer INSTANCE = new BooleanSerializer();
   public static final PrimitiveSerialDescriptor BOOLEAN_DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

   @Override
   public final SerialDescriptor c() {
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
