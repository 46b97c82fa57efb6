/*
 * Wraps two WindowInsets and answers each side query by asking both with the same density, plus
 * the direction for left and right, and keeping the larger value. Equality, hashing and the
 * printed form all depend on the two members in their order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines two insets by returning the larger result for each side.
 */
public final class MaxIntrinsicsMeasurable implements WindowInsets {
    public final WindowInsets first;
    public final WindowInsets second;

    public MaxIntrinsicsMeasurable(WindowInsets first, WindowInsets second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.WindowInsets
    public final int getTop(Density density) {
        return Math.max(this.first.getTop(density), this.second.getTop(density));
    }

    @Override // unnamed.WindowInsets
    public final int getBottom(Density density) {
        return Math.max(this.first.getBottom(density), this.second.getBottom(density));
    }

    @Override // unnamed.WindowInsets
    public final int getLeft(Density density, LayoutDirection direction) {
        return Math.max(this.first.getLeft(density, direction), this.second.getLeft(density, direction));
    }

    @Override // unnamed.WindowInsets
    public final int getRight(Density density, LayoutDirection direction) {
        return Math.max(this.first.getRight(density, direction), this.second.getRight(density, direction));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof MaxIntrinsicsMeasurable) {
            MaxIntrinsicsMeasurable other = (MaxIntrinsicsMeasurable) obj;
            // Order matters: a pair built as (a, b) equals one built as (b, a) only when the
            // matching members are themselves equal.
            if (Intrinsics.areEqual(other.first, this.first) && Intrinsics.areEqual(other.second, this.second)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, second hash 2 and first hash 3 give 2 * 31 + 3 = 65.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the pair in order, such as "(a ∪ b)".
        return "(" + this.first + " ∪ " + this.second + ')';
    }
}
