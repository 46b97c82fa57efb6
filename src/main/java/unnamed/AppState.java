package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The app core: scope, UI state cell, devices, settings, SSAP client and the per-session features. */
public final class AppState extends RemoteSession {
    public final Object devices;
    public final Object uiState = new StateFlowImpl(RemoteUiState.INITIAL);
    public final Object scope;
    public final TvConfig config;
    public final SsapClient ssap;
    public final List<Object> features = new ArrayList<>();

    public AppState(DeviceRepository devices, TvConfig config) {
        this.devices = devices;
        this.config = config;
        AppScope appScope = new AppScope(config.scopeContext());
        this.scope = appScope;
        this.coroutineScope = appScope;
        this.ssap = new SsapClient(this);
    }

    public void submit(DispatchTask task) {
        Builders.launch((kotlinx.coroutines.CoroutineScope) scope, null, null, task, 3);
    }

    public TvConfig getSettings() {
        return config;
    }

    public Object getSession() {
        return store.current;
    }

    public Object getClient() {
        return store.current;
    }

    public DeviceRepository getPreferences() {
        return (DeviceRepository) devices;
    }

    public Object getState() {
        return uiState;
    }
}
