/*
 * Collects bytes in a growable buffer whose first count entries are the content, and build hands
 * them out as a trimmed BoxedUByteArray.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends PrimitiveArrayBuilder {
    public byte[] buffer;
    public int count;

    @Override // unnamed.PrimitiveArrayBuilder
    public final Object build() {
        return new BoxedUByteArray(Arrays.copyOf(this.buffer, this.count));
    }

    @Override // unnamed.PrimitiveArrayBuilder
    public final void ensureCapacity(int requiredCapacity) {
        byte[] current = this.buffer;
        if (current.length >= requiredCapacity) {
            return;
        }
        // Grows to at least double the old length: length 8 with 10 required gives 16, and with 20
        // required gives 20.
        this.buffer = Arrays.copyOf(current, Math.max(requiredCapacity, current.length * 2));
    }

    @Override // unnamed.PrimitiveArrayBuilder
    public final int getPosition() {
        return this.count;
    }
}
