package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** The app core as something that can be shut down (TypedTask kind 13). */
public class RemoteSession extends ConnectionHolder {
    public CoroutineScope coroutineScope;
    public ConnectionManager connectionManager;

    public void release() {
        ((ConnectionController) activeSession).reset();
    }
}
