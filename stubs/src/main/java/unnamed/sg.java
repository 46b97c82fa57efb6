// Merged Compose Function0 lambdas (captures a, b, c; the UI's kinds go in a())
package unnamed;

public class sg implements xk0 {
    public final Object f;
    public final Object g;
    public final Object h;
    public final byte i;

    public sg(Object a, Object b, Object c, byte kind) {
        f = a;
        g = b;
        h = c;
        i = kind;
    }

    @Override
    public Object a() {
        return y63.a;
    }
}
