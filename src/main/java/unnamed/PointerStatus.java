package unnamed;

/** Field 11 of the UI state: last audio status, pointer availability and volume availability. */
public final class PointerStatus {
    public final Object a;
    public final oo b;
    public final oo c;

    public PointerStatus(Object a, oo b, oo c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // A set bit in mask keeps the current field; a clear bit takes the argument.
    public static PointerStatus copy(PointerStatus s, Object a, oo b, oo c, int mask) {
        return new PointerStatus((mask & 1) != 0 ? s.a : a, (mask & 2) != 0 ? s.b : b, (mask & 4) != 0 ? s.c : c);
    }
}
