package unnamed;

/** What the activity reaches: the remote and the start of device discovery. */
public class ComposeHost {
    public final CallbackRegistry callbacks;
    public final AppState appState;

    public ComposeHost(CallbackRegistry callbacks, AppState appState) {
        this.callbacks = callbacks;
        this.appState = appState;
    }

    public void start() {
    }
}
