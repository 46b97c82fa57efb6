package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app core: scope, UI state cell, devices, settings, SSAP client, the per-session features, the current session slot,
 * the connection controller and manager and the dispatcher; it can be shut down (TypedTask kind 13).
 */
public final class AppState {
    public final SessionStore store = new SessionStore();
    public ConnectionManager connectionManager;
    public ConnectionController connectionController;
    public InputDispatcher dispatcher;
    public final DeviceRepository devices;
    public final StateFlowImpl uiState = new StateFlowImpl(RemoteUiState.INITIAL);
    public final AppScope scope;
    public final TvConfig config;
    public final SsapClient ssap;
    public final List<Object> features = new ArrayList<>();

    public static final class SessionStore {
        public volatile SessionHandle current;
    }

    public AppState(DeviceRepository devices, TvConfig config) {
        this.devices = devices;
        this.config = config;
        this.scope = new AppScope(config.scopeContext());
        this.ssap = new SsapClient(this);
    }

    public void submit(DispatchTask task) {
        Builders.launch(scope, null, null, task, 3);
    }

    public SessionHandle getSession() {
        return store.current;
    }

    public void release() {
        connectionController.reset();
    }
}
