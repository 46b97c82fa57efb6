// kotlinx KSerializer as BooleanSerializer implements it: c = descriptor, d = serialize (or2.b = encodeBoolean), a = deserialize (y20.e = decodeBoolean)
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface v01 extends KSerializer<Object> {
    SerialDescriptor c();

    void d(or2 encoder, Object value);

    Object a(y20 decoder);

    default SerialDescriptor getDescriptor() {
        return c();
    }

    default void serialize(Encoder encoder, Object value) {
        d(encoder::encodeBoolean, value);
    }

    default Object deserialize(Decoder decoder) {
        return a(decoder::decodeBoolean);
    }
}

interface or2 {
    void b(boolean value);
}

interface y20 {
    boolean e();
}
