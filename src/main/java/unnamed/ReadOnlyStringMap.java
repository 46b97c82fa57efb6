/*
 * Presents a map of strings to values as a Value that is also a read-only Map. Queries and views
 * pass through to the wrapped delegate, while every mutating Map method throws
 * UnsupportedOperationException. Lookups check the argument's type first, so a key that isn't a
 * String, or a value that isn't a Value, is reported absent without the delegate being asked.
 * Equality, hash code and text form also come from the delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReadOnlyStringMap extends Value implements Map<String, Value>, KMappedMarker {
	public static final ReadOnlyStringMapCompanion Companion = new ReadOnlyStringMapCompanion();
	/**
	 * The wrapped map is set once in the constructor and is the only state this class keeps.
	 */
	public final Map<String, Value> delegate;

	@Override
	public int size() {
		return delegate.size();
	}

	@Override
	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public boolean containsKey(Object key) {
		// A non-String key, null included, returns false because instanceof fails on null; the
		// delegate only ever sees String keys.
		if (!(key instanceof String)) {
			return false;
		}
		String stringKey = (String)key;
		return delegate.containsKey(stringKey);
	}

	@Override
	public boolean containsValue(Object value) {
		// The same guard applies to values: null or any object that isn't a Value is reported
		// absent.
		if (!(value instanceof Value)) {
			return false;
		}
		Value element = (Value)value;
		return delegate.containsValue(element);
	}

	@Override
	public Value get(Object key) {
		// A non-String key, null included, gives null, the same result as a missing key.
		if (!(key instanceof String)) {
			return null;
		}
		String stringKey = (String)key;
		return delegate.get(stringKey);
	}

	@Override
	public Value put(String key, Value value) {
		// This method and every mutator below throw instead of changing the delegate, including
		// the default Map methods such as compute and merge that would otherwise write through
		// put.
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value remove(Object key) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void putAll(Map<? extends String, ? extends Value> from) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value compute(String key, BiFunction<? super String, ? super Value, ? extends Value> remappingFunction) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value computeIfAbsent(String key, Function<? super String, ? extends Value> mappingFunction) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value computeIfPresent(String key, BiFunction<? super String, ? super Value, ? extends Value> remappingFunction) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value merge(String key, Value value, BiFunction<? super Value, ? super Value, ? extends Value> remappingFunction) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value putIfAbsent(String key, Value value) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Value replace(String key, Value value) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void replaceAll(BiFunction<? super String, ? super Value, ? extends Value> function) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean remove(Object key, Object value) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean replace(String key, Value oldValue, Value newValue) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Set<String> keySet() {
		// The key set, values and entry set are the delegate's own views, returned here without
		// any wrapping.
		return delegate.keySet();
	}

	@Override
	public Collection<Value> values() {
		return delegate.values();
	}

	@Override
	public Set<Entry<String, Value>> entrySet() {
		return delegate.entrySet();
	}

	@Override
	public boolean equals(Object other) {
		// Compares the delegate directly with the other object, so a plain map with the same
		// entries counts as equal; hashCode stays consistent because it also uses the delegate.
		return Intrinsics.areEqual(this.delegate, other);
	}

	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	@Override
	public String toString() {
		// Joins the entries with commas inside braces, rendering each entry with a Transform of
		// kind 8.
		return IterableUtils.joinToString(delegate.entrySet(), ",", "{", "}", new Transform((byte) 8), 24);
	}

	public ReadOnlyStringMap(Map<String, Value> delegate) {
		super();
		// getClass works as a null check: it throws NullPointerException before the field is
		// assigned.
		delegate.getClass();
		this.delegate = delegate;
	}
}
