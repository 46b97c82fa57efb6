/*
 * Wires the app's objects together by hand and exposes the ones the UI needs. create builds the
 * core, then the connection controller and manager. These are assigned back into the core because
 * they take it in their constructors. Next come the dispatcher, the features and the remote
 * controller, and KeepAliveStarter is registered on the Application. start runs device discovery
 * on the core's scope and keeps the job, so one round runs at a time.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.github.dornelio.webmote.service.KeepAliveStarter;

import java.util.List;
import kotlinx.coroutines.Job;

/** The app container the activity reaches: the remote, the app core, devices, settings, the start of device discovery; built once per process. */
public final class ComposeHost {
    public final RemoteController remote;
    public final AppState appState;
    private Job discovery;
    /** The root screen: null for the remote, SERVICE_KEYS, or the last navigation event. */
    public final SnapshotMutableStateImpl screen = new SnapshotMutableStateImpl(null);
    public final DeviceRepository devices;
    public final AppSettings settings;

    private ComposeHost(AppState core, RemoteController remote, AppSettings settings) {
        this.remote = remote;
        this.appState = core;
        this.devices = core.devices;
        this.settings = settings;
    }

    /**
     * The context is cast to Application below, so it must be the application context; one
     * preferences file backs both the device repository and the settings.
     */
    public static ComposeHost create(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("webmote", Context.MODE_PRIVATE);
        AppState core = new AppState(new DeviceRepository(preferences), new TvConfig());
        ConnectionController controller = new ConnectionController(core);
        ConnectionManager manager = new ConnectionManager(core, controller);
        core.connectionController = controller;
        core.connectionManager = manager;
        core.dispatcher = new InputDispatcher(core);
        PointerInputManager pointerInput = new PointerInputManager(core);
        WebOsLaunchSource launchPoints = new WebOsLaunchSource(core, (byte) 1);
        // ConnectTask hands each new session to those of these that are session features or client
        // handlers; launchPoints is also given to the remote as its launch source.
        core.features.addAll(List.of(pointerInput, new PointerInputManager(core, new PointerOptions()),
                new WebOsLaunchSource(core, (byte) 0), launchPoints, new WebOsLaunchSource(core, (byte) 2)));
        ButtonSender pointer = new ButtonSender(pointerInput);
        RemoteController remote = new RemoteController(core.ssap, core, controller, pointer);
        ((Application) context).registerActivityLifecycleCallbacks(new KeepAliveStarter(remote));
        remote.setLaunchSource(launchPoints);
        remote.setSeekSource(new WebOsLaunchSource(core, pointer));
        return new ComposeHost(core, remote, new AppSettings(preferences));
    }

    /** Starts an SSDP discovery round unless one is running. */
    public void start() {
        // A new round starts when none was launched yet or the previous job has completed or been
        // cancelled.
        if (discovery == null || !discovery.isActive()) {
            discovery = Builders.launch(appState.scope, null, null, new DiscoverTask(appState), 3);
        }
    }
}
