package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.github.dornelio.webmote.service.KeepAliveStarter;

import java.util.List;

/** The app container: devices (c), the remote (d), the settings (e), built once per process. */
public final class pi2 extends ComposeHost {
    public final DeviceRepository c;
    public final RemoteController d;
    public final AppSettings e;

    private pi2(AppState core, RemoteController remote, AppSettings settings) {
        super(remote, core);
        this.c = core.devices;
        this.d = remote;
        this.e = settings;
    }

    public static pi2 create(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("webmote", Context.MODE_PRIVATE);
        AppState core = new AppState(new DeviceRepository(preferences), new TvConfig());
        ConnectionController controller = new ConnectionController(core);
        ConnectionManager manager = new ConnectionManager(core, controller);
        core.connectionController = controller;
        core.connectionManager = manager;
        core.dispatcher = new InputDispatcher(core);
        PointerInputManager pointerInput = new PointerInputManager(core);
        WebOsLaunchSource launchPoints = new WebOsLaunchSource(core, (byte) 1);
        core.features.addAll(List.of(pointerInput, new PointerInputManager(core, new PointerOptions()),
                new WebOsLaunchSource(core, (byte) 0), launchPoints, new WebOsLaunchSource(core, (byte) 2)));
        ButtonSender pointer = new ButtonSender(pointerInput);
        RemoteController remote = new RemoteController(core.ssap, core, controller, pointer);
        ((Application) context).registerActivityLifecycleCallbacks(new KeepAliveStarter(remote));
        remote.setLaunchSource(launchPoints);
        remote.setSeekSource(new WebOsLaunchSource(core, pointer));
        return new pi2(core, remote, new AppSettings(preferences));
    }
}
