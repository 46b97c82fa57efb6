package unnamed;

import kotlin.Unit;

public abstract class SerializerRegistry {
	/**
	 * A map from class reference to codec, built once when the class loads.
	 */
	public static final MapBuilder serializers;

	static {
		var builder = new MapBuilder();
		builder.put(ClassRefs.of(String.class), StringCodec.INSTANCE);
		builder.put(ClassRefs.of(char.class), CharCodec.INSTANCE);
		builder.put(ClassRefs.of(char[].class), CharArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(double.class), DoubleCodec.INSTANCE);
		builder.put(ClassRefs.of(double[].class), DoubleArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(float.class), FloatCodec.INSTANCE);
		builder.put(ClassRefs.of(float[].class), FloatArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(long.class), LongCodec.INSTANCE);
		builder.put(ClassRefs.of(long[].class), LongArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(UnsignedLong.class), UnsignedLongCodec.INSTANCE);
		builder.put(ClassRefs.of(int.class), IntCodec.INSTANCE);
		builder.put(ClassRefs.of(int[].class), IntArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(UnsignedInt.class), UnsignedIntCodec.INSTANCE);
		builder.put(ClassRefs.of(short.class), ShortCodec.INSTANCE);
		builder.put(ClassRefs.of(short[].class), ShortArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(UnsignedShort.class), UnsignedShortCodec.INSTANCE);
		builder.put(ClassRefs.of(byte.class), ByteCodec.INSTANCE);
		builder.put(ClassRefs.of(byte[].class), ByteArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(UnsignedByte.class), UnsignedByteCodec.INSTANCE);
		builder.put(ClassRefs.of(boolean.class), BooleanCodec.INSTANCE);
		builder.put(ClassRefs.of(boolean[].class), BooleanArrayCodec.INSTANCE);
		builder.put(ClassRefs.of(Unit.class), NoResultCodec.INSTANCE);
		builder.put(ClassRefs.of(Void.class), NothingCodec.INSTANCE);

		// the optional types below may be missing at runtime
		try {
			ClassRef key = ClassRefs.of(TimeSpan.class);
			// Reading this static field makes the class initialise inside the try. A missing class
			// then fails here, where it is caught, rather than later.
			var zero = TimeSpan.zero;
			TimeSpanCodec value = TimeSpanCodec.INSTANCE;
			builder.put(key, value);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(ClassRefs.of(UnsignedLongArray.class), UnsignedLongArrayCodec.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(ClassRefs.of(UnsignedIntArray.class), UnsignedIntArrayCodec.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(ClassRefs.of(UnsignedShortArray.class), UnsignedShortArrayCodec.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(ClassRefs.of(UnsignedByteArray.class), UnsignedByteArrayCodec.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			builder.put(ClassRefs.of(UniqueId.class), UniqueIdCodec.INSTANCE);
		} catch (NoClassDefFoundError e) {
		}

		try {
			ClassRef key = ClassRefs.of(Moment.class);
			// Read for the same reason as TimeSpan.zero: to make the class initialise inside the
			// try.
			var origin = Moment.origin;
			MomentCodec value = MomentCodec.INSTANCE;
			builder.put(key, value);
		} catch (NoClassDefFoundError e) {
		}

		serializers = builder.build();
	}
}
