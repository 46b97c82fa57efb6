package unnamed;

import android.app.Application;
import android.content.Context;

import io.github.dornelio.webmote.service.KeepAliveStarter;
import android.content.SharedPreferences;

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
        ButtonSender pointer = new ButtonSender(() -> null);
        ((Application) context).registerActivityLifecycleCallbacks(new KeepAliveStarter(core));
        return new pi2(core, new r43(core.ssap, core, controller, pointer), new ae(preferences));
    }
}
