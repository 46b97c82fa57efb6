// kotlinx SerialDescriptor (nh2), PrimitiveSerialDescriptor (f22) and PrimitiveKind.BOOLEAN (c22.h)
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public class nh2 {
    public final SerialDescriptor real;

    nh2(SerialDescriptor real) {
        this.real = real;
    }
}

final class f22 extends nh2 {
    f22(String name, PrimitiveKind kind) {
        super(new PrimitiveSerialDescriptor(name, kind));
    }
}

final class c22 {
    static final PrimitiveKind h = PrimitiveKind.BOOLEAN.INSTANCE;
}
