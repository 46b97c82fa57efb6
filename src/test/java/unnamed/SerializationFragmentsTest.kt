/*
 * Checks three serialization pieces directly. The first is the registry of built-in serializers
 * keyed by KClass. The second is BooleanSerializer, round-tripped through minimal encoder and
 * decoder objects. The third is ByteArrayBuilder, whose growth and build into a BoxedUByteArray
 * are tested.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.time.Duration
import kotlin.jvm.internal.Reflection
import kotlinx.serialization.KSerializer

@OptIn(ExperimentalSerializationApi::class)
class SerializationFragmentsTest {
    @Test fun registryHoldsTheRealSerializers() {
        val map = SerializerRegistry.serializers
        assertEquals(30, map.size)
        assertSame(String.serializer(), map[Reflection.getOrCreateKotlinClass(String::class.java)])
        // Duration is compared by descriptor, not by serializer identity.
        assertSame(Duration.serializer().descriptor, (map[Reflection.getOrCreateKotlinClass(Duration::class.java)] as KSerializer<*>).descriptor)
    }

    @Test fun booleanSerializerEncodesAndDecodes() {
        var written: Any? = null
        val encoder = object : AbstractEncoder() {
            override val serializersModule = EmptySerializersModule()
            override fun encodeBoolean(value: Boolean) { written = value }
        }
        encoder.encodeSerializableValue(BooleanSerializer.INSTANCE, true)
        val decoder = object : AbstractDecoder() {
            override val serializersModule = EmptySerializersModule()
            // decodeElementIndex is given only because AbstractDecoder leaves it abstract. The
            // fixed true from decodeBoolean is what the serializer must return.
            override fun decodeElementIndex(descriptor: SerialDescriptor) = 0
            override fun decodeBoolean() = true
        }
        assertEquals(true, written)
        assertEquals(true, decoder.decodeSerializableValue(BooleanSerializer.INSTANCE))
        assertEquals("kotlin.Boolean", BooleanSerializer.INSTANCE.descriptor.serialName)
    }

    @Test fun byteArrayBuilderGrowsAndBuilds() {
        val builder = ByteArrayBuilder()
        builder.buffer = ByteArray(16)
        builder.buffer[1] = 7
        builder.count = 2
        // With 2 bytes used in a 16-byte buffer, a request for 20 doubles the buffer to 32,
        // because doubling already covers the request.
        builder.ensureCapacity(20)
        assertEquals(32, builder.buffer.size)
        // build keeps only the first count bytes, so growth must have copied 0 and 7 across.
        assertArrayEquals(byteArrayOf(0, 7), (builder.build() as BoxedUByteArray).storage)
        builder.buffer = ByteArray(16)
        // Doubling 16 gives 32, which is under 40, so the buffer grows to exactly the requested
        // 40.
        builder.ensureCapacity(40)
        assertEquals(40, builder.buffer.size)
    }
}
