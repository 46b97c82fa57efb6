/*
 * Builds the app's main UI through the composer. invoke dispatches on kind. Root reads the UI
 * state, picks the screen from host.screen and sets the back handler, then draws RemoteScreen, the
 * service-key panel or Lists. Buttons carry small action objects such as RemoteKeyCommand,
 * TypedTask and StateSetter, and a StateSetter on host.screen is how screens switch. ListContent
 * draws one entry of a list and attaches its tap handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.canapestudio.webmote.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The root composable (kind 0): the remote, the service-key panel while the host's screen is
 * SERVICE_KEYS, or the apps or inputs list for a navigation event. Kind 1 is a labelled button of the remote, kind 2 the d-pad's key grid.
 */
public final class ContentFactory implements Function2 {
    /**
     * Root compares the screen value to this constant by reference, so the button that opens the
     * panel stores this very object.
     */
    public static final String SERVICE_KEYS = "service_keys";
    public final Object firstArg;
    public final Object secondArg;
    public final byte kind;

    public ContentFactory(ComposeHost host, byte kind) {
        this(host, null, kind);
    }

    ContentFactory(Object firstArg, Object secondArg, byte kind) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Kind 0 needs a ComposeHost; kind 1 needs a String label and a Function0; any other kind
        // builds the key grid from a Boolean and a Function1.
        switch (kind) {
            case 0:
                Root((ComposeHost) firstArg, composer, ((Number) changedArg).intValue());
                break;
            case 1:
                Ui.button(composer, (String) firstArg, (Function0) secondArg);
                break;
            default:
                LayoutsAndScopes.KeyGrid(3, 3, null, null, ListsAndLambdas.rememberComposableLambda(1722052553, new KeyGridContent((Boolean) firstArg, (Function1) secondArg, (byte) 4), composer), composer, 24630, 8);
        }
        return Unit.INSTANCE;
    }

    public static final void Root(ComposeHost host, Composer composer, int changed) {
        composer.startRestartGroup(-1155016347);
        if (composer.shouldExecute(changed & 1, true)) {
            RemoteUiState ui = (RemoteUiState) SnapshotFlowKt.collectAsState(host.appState.uiState, composer).getValue();
            // The back key leaves a list for the remote.
            ((BaseActivity) composer.context).onBack = host.screen.getValue() instanceof NavigationEvent ? new StateSetter(host.screen, (byte) 12) : null;
            // The SERVICE_KEYS constant shows the panel, a NavigationEvent shows a list, and
            // anything else, null included, shows the remote.
            if (host.screen.getValue() == SERVICE_KEYS) {
                composer.startReplaceGroup(-1155014120);
                RemoteKeyPadKt.ServiceKeyPanel(host, host.devices.all(), ui, new StateSetter(host.screen, (byte) 12), composer, 0);
                composer.end(false);
            } else if (host.screen.getValue() instanceof NavigationEvent) {
                composer.startReplaceGroup(-1155012530);
                // Navigation kind 1 shows the apps; any other kind shows the inputs.
                Lists(host, ui, ((NavigationEvent) host.screen.getValue()).kind == 1, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1155011077);
                RemoteScreen(host, ui, composer, 0);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        composer.endRestartGroup();
    }

    /**
     * The remote: TV name and connection state, power on and off, the toggle and mute switches, the
     * media controls, the d-pad (key grid with apps, inputs and channel keys at its corners), the way to the service keys, the touchpad.
     */
    public static final void RemoteScreen(ComposeHost host, RemoteUiState ui, Composer composer, int changed) {
        composer.startRestartGroup(1480196226);
        if (composer.shouldExecute(changed & 1, true)) {
            RemoteController remote = host.remote;
            // Direction keys go through the pointer socket, so they follow its availability.
            boolean available = ui.controls.pointerAvailability != Availability.Unavailable;
            // Falls back to the selected device's id when the UI state has no device.
            String name = DeviceNames.nameOf(host.devices.all(), ui.deviceId == null ? (String) host.devices.selectedId.getValue() : ui.deviceId, composer);
            boolean toggled = (Boolean) SnapshotFlowKt.collectAsState(remote.toggle.on, composer).getValue();

            // Each push opens a container that the matching pop closes; the rows inside are pushed
            // and popped in turn.
            composer.push(Ui.column(composer), null);
            // A tap on the status reconnects at once while the connection is down.
            boolean down = ui.connectionState == ConnectionState.Disconnected || ui.connectionState == ConnectionState.Failed;
            // In any other state the status text has no click handler.
            Ui.text(composer, name + " \u00b7 " + ui.connectionState, down ? Ui.clickable(new RemoteKeyCommand(remote, (byte) 18), null) : null);
            // The raw id is shown when no launch point matches; with several matches, the last
            // title wins.
            if (ui.foregroundAppId != null) {
                String app = ui.foregroundAppId;
                for (Object point : ui.launchPoints) {
                    if (((LaunchPoint) point).getId().equals(ui.foregroundAppId)) {
                        app = ((LaunchPoint) point).getTitle();
                    }
                }
                Ui.text(composer, app, null);
            }
            composer.push(Ui.row(composer), null);
            Ui.button(composer, StringResources_androidKt.stringResource(R.string.power_on, composer), new RemoteAction(remote, null, null, (byte) 16));
            Ui.button(composer, StringResources_androidKt.stringResource(R.string.power_off, composer), new TypedTask(0, remote, RemoteController.class, "powerOff", "powerOff()V", 0, (byte) 4));
            composer.pop();
            composer.push(Ui.row(composer), null);
            StepRecorder step = new StepRecorder(composer.host);
            Ui.toggle(composer, StringResources_androidKt.stringResource(R.string.remote_toggle, composer), toggled, new TaskAction(step, new RemoteCallback(remote, null, (byte) 14), (byte) 13));
            // The TV's own mute flag, from the volume subscription.
            Ui.toggle(composer, StringResources_androidKt.stringResource(R.string.remote_mute, composer), Boolean.TRUE.equals(ui.controls.muted), new TaskAction(step, new RemoteCallback(remote, null, (byte) 15), (byte) 13));
            composer.pop();
            // Media controls; a long press on rewind or fast forward seeks.
            composer.push(Ui.row(composer), null);
            Ui.clickable(null, new RemoteAction(remote, null, null, (byte) 17)).apply(Ui.button(composer, StringResources_androidKt.stringResource(R.string.remote_rewind, composer), new RemoteKeyCommand(remote, (byte) 5)));
            Ui.button(composer, StringResources_androidKt.stringResource(R.string.remote_stop, composer), new RemoteKeyCommand(remote, (byte) 4));
            Ui.clickable(null, new RemoteAction(remote, null, null, (byte) 18)).apply(Ui.button(composer, StringResources_androidKt.stringResource(R.string.remote_fast_forward, composer), new RemoteKeyCommand(remote, (byte) 7)));
            Ui.button(composer, StringResources_androidKt.stringResource(R.string.remote_enter, composer), new RemoteKeyCommand(remote, (byte) 15));
            composer.pop();
            // The first child is the key grid, given the availability flag and a callback. The
            // four labelled buttons follow, each bound to the RemoteController method that its
            // TypedTask names.
            Ui.stacked(composer, StackedMeasurePolicy.INSTANCE,
                    new ContentFactory(available, new RemoteCallback(remote, null, (byte) 13), (byte) 2),
                    new ContentFactory(StringResources_androidKt.stringResource(R.string.remote_apps, composer), new TypedTask(0, remote, RemoteController.class, "apps", "apps()V", 0, (byte) 11), (byte) 1),
                    new ContentFactory(StringResources_androidKt.stringResource(R.string.remote_inputs, composer), new TypedTask(0, remote, RemoteController.class, "inputs", "inputs()V", 0, (byte) 12), (byte) 1),
                    new ContentFactory(StringResources_androidKt.stringResource(R.string.channel_down, composer), new TypedTask(0, remote, RemoteController.class, "channelDown", "channelDown()V", 0, (byte) 6), (byte) 1),
                    new ContentFactory(StringResources_androidKt.stringResource(R.string.channel_up, composer), new TypedTask(0, remote, RemoteController.class, "channelUp", "channelUp()V", 0, (byte) 5), (byte) 1));
            // Setting the screen to the constant makes Root show the service-key panel the next
            // time it runs.
            Ui.button(composer, StringResources_androidKt.stringResource(R.string.open_service_keys, composer), new StateSetter(host.screen, SERVICE_KEYS, (byte) 13));
            // The touchpad also receives the toggle state read above.
            TouchpadKt.Touchpad(remote, toggled, composer);
            composer.pop();
        } else {
            composer.skipToGroupEnd();
        }
        composer.endRestartGroup();
    }

    /**
     * The apps (kind 1) or inputs list: a top bar back to the remote, then the entries. A tap
     * launches the app or switches to the input.
     */
    public static final void Lists(ComposeHost host, RemoteUiState ui, boolean apps, Composer composer, int changed) {
        // Unlike Root and RemoteScreen, Lists has no skip check, so its body runs every time.
        composer.startRestartGroup(-1583304573);
        AppState core = host.appState;
        // Apps launch through the launcher endpoint keyed by id; inputs switch through the input
        // endpoint keyed by inputId.
        TaskAction open = new TaskAction(core.scope, new Destination(core.ssap, apps ? "ssap://system.launcher/launch" : "ssap://tv/switchInput",
                apps ? "id" : "inputId"), (byte) 8);
        RemoteKeyPadKt.TopBar(StringResources_androidKt.stringResource(apps ? R.string.remote_apps : R.string.remote_inputs, composer), new StateSetter(host.screen, (byte) 12), composer, 0);
        // The entries come from the UI state's launch points or inputs; the Renderer pairs the
        // open action with the remote.
        Host.grid(composer, new TaskAction(apps ? ui.launchPoints : ui.inputs, new Renderer(open, host.remote), (byte) 4));
        composer.endRestartGroup();
    }
}

/**
 * A list entry (TaskAction kind 4's items): an app's icon and title (pinned ones starred) or an input's name; a tap sends it,
 * a long press pins or unpins an app.
 */
final class ListContent implements Function3 {
    private final List<?> entries;
    private final Renderer renderer;

    ListContent(List<?> entries, Renderer renderer) {
        this.entries = entries;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object index, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The index arrives boxed and selects from the list given at construction.
        Object entry = entries.get((Integer) index);
        // Only app rows get the extra clickable carrying the PinToggle; input rows have none.
        LinearLayout row = composer.push(Ui.row(composer), entry instanceof LaunchPoint ? Ui.clickable(null, new PinToggle(renderer.remote, (LaunchPoint) entry)) : null);
        String label;
        if (entry instanceof LaunchPoint) {
            LaunchPoint app = (LaunchPoint) entry;
            ImageView icon = (ImageView) composer.add(new ImageView(composer.context), null);
            // The icon starts empty and is set once the load, sized to 48 converted by
            // composer.px, produces a bitmap.
            icon.setImageBitmap((Bitmap) SnapshotFlowKt.produceState(null, new LoadIconCoroutine(app.getIconUrl(), composer.px(48), renderer.remote), composer).getValue());
            label = app.getTitle();
            // Pinned apps get a star before the title.
            Ui.text(composer, app.getPinned() ? "\u2605 " + label : label, null);
        } else {
            label = ((InputSource) entry).getName();
            Ui.text(composer, label, null);
        }
        composer.pop();
        // The tap handler is attached to the finished row, together with the entry and its label.
        new TaskAction(label, new FlushHandler(renderer.onClick, entry), (byte) 26).apply(new Session(row));
        return Unit.INSTANCE;
    }
}
