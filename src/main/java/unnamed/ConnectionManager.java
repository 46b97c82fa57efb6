/*
 * Holds the shared state for reconnecting: the poweredOff flag that ReconnectTask and WatchTask
 * check, the WatchSignal that ConnectTask raises on a drop, and the subnet lister whose broadcasts
 * WakeTask sends to.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;

/** Power, wake and the reconnect watcher. */
public final class ConnectionManager {
    public static final Set<ConnectionState> BUSY_STATES = EnumSet.of(ConnectionState.Connecting, ConnectionState.Pairing);
    public final AppState appState;
    public final ConnectionController controller;
    public final WatchSignal channel = new WatchSignal();
    /**
     * Volatile because coroutines running on other threads read it.
     */
    public volatile boolean poweredOff;
    public String lastDeviceId;
    public Job watchJob;
    // Lists the local subnets whose broadcasts a wake packet goes to.
    public Function0 subnets = new TypedTask(0, null, TypedTask.class, "localSubnets", "localSubnets()Ljava/util/List;", 0, (byte) 15);

    public ConnectionManager(AppState appState, ConnectionController controller) {
        this.appState = appState;
        this.controller = controller;
    }
}
