package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines two measurables by returning the larger result for each query.
 */
public final class MaxIntrinsicsMeasurable implements vb3 {
    public final vb3 first;
    public final vb3 second;

    public MaxIntrinsicsMeasurable(vb3 first, vb3 second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.vb3
    public final int a(p50 density) {
        return Math.max(this.first.a(density), this.second.a(density));
    }

    @Override // unnamed.vb3
    public final int b(p50 density) {
        return Math.max(this.first.b(density), this.second.b(density));
    }

    @Override // unnamed.vb3
    public final int c(p50 density, l21 direction) {
        return Math.max(this.first.c(density, direction), this.second.c(density, direction));
    }

    @Override // unnamed.vb3
    public final int d(p50 density, l21 direction) {
        return Math.max(this.first.d(density, direction), this.second.d(density, direction));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof MaxIntrinsicsMeasurable) {
            MaxIntrinsicsMeasurable other = (MaxIntrinsicsMeasurable) obj;
            // Equality depends on order: swapping first and second gives an unequal object, even
            // though every query returns the same numbers.
            if (Intrinsics.areEqual(other.first, this.first) && Intrinsics.areEqual(other.second, this.second)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Matches equals, so swapping the two halves changes the hash.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "(" + this.first + " ∪ " + this.second + ')';
    }
}
