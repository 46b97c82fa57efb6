package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * size is final and forwards to count, so subclasses supply only count.
 */
public abstract class SizedCollection extends AbstractCollection implements Collection, KMappedMarker {

	/// The number of elements in this collection.
	public abstract int count();
	
	@Override
	public final int size() {
		return count();
	}
}
