// kotlinx-serialization-core's built-in serializers under SerializerRegistry's names (each codec is the real serializer), and its key types
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.*;

final class StringCodec { static final KSerializer<?> INSTANCE = StringSerializer.INSTANCE; }
final class CharCodec { static final KSerializer<?> INSTANCE = CharSerializer.INSTANCE; }
final class CharArrayCodec { static final KSerializer<?> INSTANCE = CharArraySerializer.INSTANCE; }
final class DoubleCodec { static final KSerializer<?> INSTANCE = DoubleSerializer.INSTANCE; }
final class DoubleArrayCodec { static final KSerializer<?> INSTANCE = DoubleArraySerializer.INSTANCE; }
final class FloatCodec { static final KSerializer<?> INSTANCE = FloatSerializer.INSTANCE; }
final class FloatArrayCodec { static final KSerializer<?> INSTANCE = FloatArraySerializer.INSTANCE; }
final class LongCodec { static final KSerializer<?> INSTANCE = LongSerializer.INSTANCE; }
final class LongArrayCodec { static final KSerializer<?> INSTANCE = LongArraySerializer.INSTANCE; }
final class UnsignedLongCodec { static final KSerializer<?> INSTANCE = ULongSerializer.INSTANCE; }
final class IntCodec { static final KSerializer<?> INSTANCE = IntSerializer.INSTANCE; }
final class IntArrayCodec { static final KSerializer<?> INSTANCE = IntArraySerializer.INSTANCE; }
final class UnsignedIntCodec { static final KSerializer<?> INSTANCE = UIntSerializer.INSTANCE; }
final class ShortCodec { static final KSerializer<?> INSTANCE = ShortSerializer.INSTANCE; }
final class ShortArrayCodec { static final KSerializer<?> INSTANCE = ShortArraySerializer.INSTANCE; }
final class UnsignedShortCodec { static final KSerializer<?> INSTANCE = UShortSerializer.INSTANCE; }
final class ByteCodec { static final KSerializer<?> INSTANCE = ByteSerializer.INSTANCE; }
final class ByteArrayCodec { static final KSerializer<?> INSTANCE = ByteArraySerializer.INSTANCE; }
final class UnsignedByteCodec { static final KSerializer<?> INSTANCE = UByteSerializer.INSTANCE; }
final class BooleanCodec { static final KSerializer<?> INSTANCE = BooleanSerializer.INSTANCE; }
final class BooleanArrayCodec { static final KSerializer<?> INSTANCE = BooleanArraySerializer.INSTANCE; }
final class NoResultCodec { static final KSerializer<?> INSTANCE = UnitSerializer.INSTANCE; }
final class NothingCodec { static final KSerializer<?> INSTANCE = NothingSerializer.INSTANCE; }
final class UnsignedLongArrayCodec { static final KSerializer<?> INSTANCE = ULongArraySerializer.INSTANCE; }
final class UnsignedIntArrayCodec { static final KSerializer<?> INSTANCE = UIntArraySerializer.INSTANCE; }
final class UnsignedShortArrayCodec { static final KSerializer<?> INSTANCE = UShortArraySerializer.INSTANCE; }
final class UnsignedByteArrayCodec { static final KSerializer<?> INSTANCE = UByteArraySerializer.INSTANCE; }
final class UniqueIdCodec { static final KSerializer<?> INSTANCE = UuidSerializer.INSTANCE; }

@SuppressWarnings({"rawtypes", "unchecked"})
class ForwardingCodec implements KSerializer<Object> {
    final KSerializer real;
    ForwardingCodec(KSerializer real) { this.real = real; }
    public SerialDescriptor getDescriptor() { return real.getDescriptor(); }
    public void serialize(Encoder encoder, Object value) { real.serialize(encoder, value); }
    public Object deserialize(Decoder decoder) { return real.deserialize(decoder); }
}
final class TimeSpanCodec extends ForwardingCodec { static final TimeSpanCodec INSTANCE = new TimeSpanCodec(); TimeSpanCodec() { super(DurationSerializer.INSTANCE); } }
final class MomentCodec extends ForwardingCodec { static final MomentCodec INSTANCE = new MomentCodec(); MomentCodec() { super(InstantSerializer.INSTANCE); } }

// key types: Java cannot name kotlin.ULong, Duration, Instant and the rest
final class UnsignedLong { }
final class UnsignedInt { }
final class UnsignedShort { }
final class UnsignedByte { }
final class UnsignedLongArray { }
final class UnsignedIntArray { }
final class UnsignedShortArray { }
final class UnsignedByteArray { }
final class UniqueId { }
final class TimeSpan { static final RawDuration zero = new RawDuration(0L); }
final class Moment { static final java.time.Instant origin = java.time.Instant.EPOCH; }

final class ClassRef {
    final kotlin.reflect.KClass<?> type;
    ClassRef(kotlin.reflect.KClass<?> type) { this.type = type; }
    public boolean equals(Object other) { return other instanceof ClassRef && ((ClassRef) other).type.equals(type); }
    public int hashCode() { return type.hashCode(); }
}
final class ClassRefs { static ClassRef of(Class<?> c) { return new ClassRef(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(c)); } }
final class MapBuilder extends java.util.LinkedHashMap<ClassRef, Object> { MapBuilder build() { return this; } }
