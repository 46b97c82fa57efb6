package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The remote's UI state: device id, connection state, address, waking, three unused, inputs, launch points, foreground
 * app id, recognized app and the control status (never null).
 */
public final class RemoteUiState {
    public static final RemoteUiState INITIAL = new RemoteUiState(null, ConnectionState.Disconnected, null, false, null, null, null,
            Collections.emptyList(), Collections.emptyList(), null, null, new PointerStatus(null, Availability.Unknown, Availability.Unknown));
    public final String deviceId;
    public final ConnectionState connectionState;
    public final String address;
    public final boolean waking;
    public final Object e;
    public final Object f;
    public final Object g;
    public final List inputs;
    public final List launchPoints;
    public final String foregroundAppId;
    public final Object recognizedApp;
    public final PointerStatus controls;

    public RemoteUiState(String deviceId, ConnectionState connectionState, String address, boolean waking, Object e, Object f, Object g,
            List inputs, List launchPoints, String foregroundAppId, Object recognizedApp, PointerStatus controls) {
        this.deviceId = deviceId;
        this.connectionState = connectionState;
        this.address = address;
        this.waking = waking;
        this.e = e;
        this.f = f;
        this.g = g;
        this.inputs = inputs;
        this.launchPoints = launchPoints;
        this.foregroundAppId = foregroundAppId;
        this.recognizedApp = recognizedApp;
        this.controls = controls;
    }

    // A set bit i in mask keeps field i; a clear bit takes the argument.
    public static RemoteUiState copy(RemoteUiState s, String deviceId, ConnectionState connectionState, String address, boolean waking,
            Object e, Object f, Object g, List inputs, List launchPoints, String foregroundAppId, Object recognizedApp,
            PointerStatus controls, int mask) {
        return new RemoteUiState((mask & 1) != 0 ? s.deviceId : deviceId, (mask & 2) != 0 ? s.connectionState : connectionState,
                (mask & 4) != 0 ? s.address : address, (mask & 8) != 0 ? s.waking : waking, (mask & 16) != 0 ? s.e : e,
                (mask & 32) != 0 ? s.f : f, (mask & 64) != 0 ? s.g : g, (mask & 128) != 0 ? s.inputs : inputs,
                (mask & 256) != 0 ? s.launchPoints : launchPoints, (mask & 512) != 0 ? s.foregroundAppId : foregroundAppId,
                (mask & 1024) != 0 ? s.recognizedApp : recognizedApp, (mask & 2048) != 0 ? s.controls : controls);
    }
}
