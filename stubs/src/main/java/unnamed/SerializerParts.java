// kotlin's MapBuilder as SerializerRegistry uses it (build() gives the builder itself), keyed by KClass
package unnamed;

import kotlin.reflect.KClass;

final class MapBuilder extends java.util.LinkedHashMap<KClass<?>, Object> { MapBuilder build() { return this; } }
