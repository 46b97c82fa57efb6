/*
 * Adapts the kotlinx.serialization boolean primitive to an untyped KSerializer: one shared
 * instance reports a BOOLEAN-kind descriptor and hands values straight to the encoder's and
 * decoder's boolean calls.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class BooleanSerializer implements KSerializer<Object> {
   public static final BooleanSerializer INSTANCE = new BooleanSerializer();
   public static final PrimitiveSerialDescriptor BOOLEAN_DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

   @Override
   public final SerialDescriptor getDescriptor() {
      return BOOLEAN_DESCRIPTOR;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast and unboxing mean a non-Boolean value throws ClassCastException and null throws
      // NullPointerException.
      encoder.encodeBoolean((Boolean) value);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeBoolean();
   }
}
