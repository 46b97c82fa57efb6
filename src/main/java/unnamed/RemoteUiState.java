package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The 12 fields: device id, connection state, address, waking, three unused, inputs, launch points,
 * foreground app id, recognized app and the control status (never null).
 */
public final class RemoteUiState extends v43 {
    public static final RemoteUiState INITIAL = new RemoteUiState(null, ConnectionState.Disconnected, null, false, null, null, null,
            Collections.emptyList(), Collections.emptyList(), null, null, new PointerStatus(null, oo.Unknown, oo.Unknown));
    public final ConnectionState connectionState;

    public RemoteUiState(String a, ConnectionState b, String c, boolean d, Object e, Object f, Object g, List h, List i, String j, Object k, PointerStatus l) {
        super(a, b, c, d, e, f, g, h, i, j, k, l);
        this.connectionState = b;
    }

    public String getDeviceId() {
        return a;
    }

    public String getForegroundAppId() {
        return j;
    }

    public PointerStatus getVolume() {
        return l;
    }

    public PointerStatus getPointerStatus() {
        return l;
    }

    // A set bit i in mask keeps field i; a clear bit takes the argument.
    public static RemoteUiState copy(RemoteUiState s, String a, ConnectionState b, String c, boolean d, Object e, Object f, Object g,
            List h, List i, String j, Object k, PointerStatus l, int mask) {
        return new RemoteUiState((mask & 1) != 0 ? s.a : a, (mask & 2) != 0 ? s.b : b, (mask & 4) != 0 ? s.c : c,
                (mask & 8) != 0 ? s.d : d, (mask & 16) != 0 ? s.e : e, (mask & 32) != 0 ? s.f : f, (mask & 64) != 0 ? s.g : g,
                (mask & 128) != 0 ? s.h : h, (mask & 256) != 0 ? s.i : i, (mask & 512) != 0 ? s.j : j,
                (mask & 1024) != 0 ? s.k : k, (mask & 2048) != 0 ? s.l : l);
    }
}
