package unnamed;

import kotlinx.coroutines.Job;

/** What the activity reaches: the remote and the start of device discovery. */
public class ComposeHost {
    public final RemoteController callbacks;
    public final AppState appState;
    private Job discovery;
    /** The root screen: null for the remote, SERVICE_KEYS, or the last navigation event. */
    public final SnapshotMutableStateImpl screen = new SnapshotMutableStateImpl(null);

    public ComposeHost(RemoteController callbacks, AppState appState) {
        this.callbacks = callbacks;
        this.appState = appState;
    }

    /** Starts an SSDP discovery round unless one is running. */
    public void start() {
        Job job = discovery;
        if (job == null || !job.isActive()) {
            discovery = Builders.launch(appState.scope, null, null, new DiscoverTask(appState), 3);
        }
    }
}
