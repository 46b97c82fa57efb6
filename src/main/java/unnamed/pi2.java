package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import io.github.dornelio.webmote.service.KeepAliveStarter;

import java.util.List;

/** The app container: devices (c), the remote (d), the settings (e), built once per process. */
public final class pi2 extends ComposeHost {
    public final DeviceRepository c;
    public final r43 d;
    public final ae e;

    private pi2(AppState core, r43 remote, ae settings) {
        super(remote, core);
        this.c = core.getPreferences();
        this.d = remote;
        this.e = settings;
    }

    public static pi2 create(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("webmote", Context.MODE_PRIVATE);
        AppState core = new AppState(new DeviceRepository(preferences), new TvConfig());
        ConnectionController controller = new ConnectionController(core);
        ConnectionManager manager = new ConnectionManager(core, controller);
        core.activeSession = controller;
        core.socketJob = manager;
        core.connectionManager = manager;
        core.dispatcher = new InputDispatcher(core);
        PointerInputManager pointerInput = new PointerInputManager(core);
        WebOsLaunchSource launchPoints = new WebOsLaunchSource(core, (byte) 1);
        core.features.addAll(List.of(pointerInput, new PointerInputManager(core, new PointerOptions()),
                new WebOsLaunchSource(core, (byte) 0), launchPoints, new WebOsLaunchSource(core, (byte) 2)));
        ButtonSender pointer = new ButtonSender(pointerInput);
        r43 remote = new r43(core.ssap, core, controller, pointer);
        ((Application) context).registerActivityLifecycleCallbacks(new KeepAliveStarter(remote));
        remote.setLaunchSource(launchPoints);
        remote.setSeekSource(new WebOsLaunchSource(core, pointer));
        return new pi2(core, remote, new ae(preferences));
    }
}
