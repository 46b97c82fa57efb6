package unnamed;

import java.util.List;

/** The remote's UI state as the screen reads it; RemoteUiState is the one that is created. */
public class v43 {
    public final String a;
    public final ConnectionState b;
    public final String c;
    public final boolean d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final List h;
    public final List i;
    public final String j;
    public final Object k;
    public final PointerStatus l;

    public v43(String a, ConnectionState b, String c, boolean d, Object e, Object f, Object g, List h, List i, String j, Object k, PointerStatus l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
