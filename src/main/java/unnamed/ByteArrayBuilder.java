package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends z12 {
    public byte[] buffer;
    public int count;

    @Override // unnamed.z12
    public final Object a() {
        // Only the first count bytes are copied; spare capacity is dropped.
        byte[] copy = Arrays.copyOf(this.buffer, this.count);
        return new u53(copy);
    }

    @Override // unnamed.z12
    public final void b(int requiredCapacity) {
        byte[] current = this.buffer;
        if (current.length >= requiredCapacity) {
            return;
        }
        // Grows to at least double. Length 16 needing 20 becomes 32; needing 40, it becomes 40.
        this.buffer = Arrays.copyOf(current, Math.max(requiredCapacity, current.length * 2));
    }

    @Override // unnamed.z12
    public final int d() {
        return this.count;
    }
}
