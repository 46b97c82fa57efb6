/*
 * connect cancels any running attempt, closes the current session and records the request as the
 * target that ReconnectTask prefers. It then sets Connecting and launches a ConnectTask, which
 * later reports through setState. reset is also called by AppState.release and by the keep-alive
 * timeout.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Starts connect attempts and holds the connection state in the UI state. */
public final class ConnectionController {
    public final AppState appState;
    public Job connectJob;
    public ConnectRequest target;

    public ConnectionController(AppState appState) {
        this.appState = appState;
    }

    public void connect(ConnectRequest request, boolean waking) {
        Job job = connectJob;
        if (job != null) {
            job.cancel(null);
        }
        reset();
        target = request;
        // Connecting is set before the launch, so that a quick connect's Connected is not overwritten.
        MutableStateFlow uiState = appState.uiState;
        while (true) {
            Object value = uiState.getValue();
            if (uiState.compareAndSet(value, RemoteUiState.copy((RemoteUiState) value, request.deviceId, ConnectionState.Connecting, request.host, waking, null, null, null, null, null, null, null, null, 4080))) {
                break;
            }
        }
        connectJob = Builders.launch(appState.scope, null, null, new ConnectTask(null, this, request, null, (byte) 1), 3);
    }

    /** Closes the current session, if any. */
    public void reset() {
        // The slot is cleared before the session closes, so ConnectTask's cleanup finds a
        // different value and leaves the slot alone.
        SessionHandle session = appState.store.current;
        appState.store.current = null;
        if (session != null) {
            session.close();
        }
    }

    public void setState(ConnectionState state) {
        MutableStateFlow uiState = appState.uiState;
        while (true) {
            Object value = uiState.getValue();
            // Same compare-and-set loop as in connect: it retries until its write lands on an
            // unchanged value.
            if (uiState.compareAndSet(value, RemoteUiState.copy((RemoteUiState) value, null, state, null, false, null, null, null, null, null, null, null, null, 4093))) {
                return;
            }
        }
    }
}
