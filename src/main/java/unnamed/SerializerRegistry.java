/*
 * Builds a lookup, once at class load, from Kotlin class references to the built-in
 * kotlinx.serialization serializers for strings, primitives, primitive arrays, unsigned numbers,
 * Unit and Void. Types a runtime might lack, such as Duration, the unsigned arrays, Uuid and
 * Instant, are each added in their own try block, so a missing class drops only its own entry. The
 * finished map is published through the static serializers field after every entry has been tried.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.time.Duration;
import kotlin.time.Instant;
import kotlin.uuid.Uuid;
import kotlinx.serialization.internal.*;
import kotlin.Unit;

public abstract class SerializerRegistry {
	/**
	 * A map from class reference to serializer, built once when the class loads.
	 */
	public static final MapBuilder serializers;

	static {
		// The builder is local to the static block, so nothing outside it can add entries before
		// build runs.
		var builder = new MapBuilder();
		// Each put pairs a class reference with a singleton serializer; primitive arrays get
		// entries separate from their element types.
		builder.put(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(char.class), CharSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(char[].class), CharArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(double.class), DoubleSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(double[].class), DoubleArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(float.class), FloatSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(float[].class), FloatArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(long.class), LongSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(long[].class), LongArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(ULong.class), ULongSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(int.class), IntSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(int[].class), IntArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(UInt.class), UIntSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(short.class), ShortSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(short[].class), ShortArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(UShort.class), UShortSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(byte.class), ByteSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(byte[].class), ByteArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(UByte.class), UByteSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(boolean.class), BooleanSerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(boolean[].class), BooleanArraySerializer.INSTANCE);
		builder.put(Reflection.getOrCreateKotlinClass(Unit.class), UnitSerializer.INSTANCE);
		// Void.class is keyed to the serializer for Nothing.
		builder.put(Reflection.getOrCreateKotlinClass(Void.class), NothingSerializer.INSTANCE);

		// the optional types below may be missing at runtime
		try {
			KClass key = Reflection.getOrCreateKotlinClass(Duration.class);
			// If Duration is absent, this read fails inside the try, and the catch leaves the map
			// without a Duration entry.
			var companion = Duration.Companion;
			builder.put(key, DurationSerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			// Because each optional type has its own try, a missing UIntArray, for example, does
			// not stop UShortArray, UByteArray, Uuid or Instant from being added.
			builder.put(Reflection.getOrCreateKotlinClass(ULongArray.class), ULongArraySerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(Reflection.getOrCreateKotlinClass(UIntArray.class), UIntArraySerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(Reflection.getOrCreateKotlinClass(UShortArray.class), UShortArraySerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(Reflection.getOrCreateKotlinClass(UByteArray.class), UByteArraySerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(Reflection.getOrCreateKotlinClass(Uuid.class), UuidSerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			KClass key = Reflection.getOrCreateKotlinClass(Instant.class);
			// Read for the same reason as Duration.Companion: to make the class initialise inside the
			// try.
			var companion = Instant.Companion;
			builder.put(key, InstantSerializer.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		// build is called once, after every put, so readers of serializers see the complete map.
		serializers = builder.build();
	}
}
