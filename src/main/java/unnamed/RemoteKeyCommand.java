/*
 * Maps a byte code to one remote-control action on a RemoteController. The actions are pressing a
 * direction button, handing a playback request to remote.run, setting the toggle, sending ssap
 * requests, emitting navigation events, or driving the connection manager through power-off,
 * connect, wake, reconnect and watch tasks. The code is fixed at construction, and execute
 * switches on it on each call, so one instance can run its action repeatedly.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs one remote action chosen by keyCode; each branch returns Unit.INSTANCE, including the
 * branches that skip their work.
 */
public final class RemoteKeyCommand implements Action {
    public final byte keyCode;
    public final RemoteController remote;

    public RemoteKeyCommand(RemoteController remote, byte keyCode) {
        this.keyCode = keyCode;
        this.remote = remote;
    }

    @Override
    public final Object execute() {
        switch (keyCode) {
            case 0:
                // Codes 0 to 3 press up, down, left and right; codes 8 and 9 press left and right
                // as well.
                this.remote.pressButton(RemoteButton.UP);
                return Unit.INSTANCE;
            case 1:
                this.remote.pressButton(RemoteButton.DOWN);
                return Unit.INSTANCE;
            case 2:
                this.remote.pressButton(RemoteButton.LEFT);
                return Unit.INSTANCE;
            case 3:
                this.remote.pressButton(RemoteButton.RIGHT);
                return Unit.INSTANCE;
            case 4:
                // Playback commands are not sent here; they are wrapped in a PlaybackRequest and
                // handed to remote.run.
                this.remote.run(new PlaybackRequest(this.remote, PlaybackCommand.Stop, (byte) 15));
                return Unit.INSTANCE;
            case 5:
                this.remote.run(new PlaybackRequest(this.remote, PlaybackCommand.Rewind, (byte) 15));
                return Unit.INSTANCE;
            case 6:
                this.remote.run(new PlaybackRequest(this.remote, PlaybackCommand.Stop, (byte) 15));
                return Unit.INSTANCE;
            case 7:
                this.remote.run(new PlaybackRequest(this.remote, PlaybackCommand.FastForward, (byte) 15));
                return Unit.INSTANCE;
            case 8:
                this.remote.pressButton(RemoteButton.LEFT);
                return Unit.INSTANCE;
            case 9:
                this.remote.pressButton(RemoteButton.RIGHT);
                return Unit.INSTANCE;
            case 10:
                // Code 10 switches the toggle off; the default branch switches it on.
                this.remote.toggle.setOn(false);
                return Unit.INSTANCE;
            case 11:
                // Channel down is sent with null params; code 23 sends channel up the same way.
                this.remote.ssap.request(null, "ssap://tv/channelDown");
                return Unit.INSTANCE;
            case 12: {
                AppState power = this.remote.connection;
                SessionHandle session = power.store.current;
                // Power-off needs a current session; with none, the code leaves every flag and
                // state untouched.
                if (session == null) {
                    return Unit.INSTANCE;
                }
                // The turn-off request goes out over the session's ssap channel, then the manager
                // is marked poweredOff and the controller moves to Off.
                MessageSender.send(session.ssap, "request", "ssap://system/turnOff", null, 12);
                power.connectionManager.poweredOff = true;
                power.connectionController.setState(ConnectionState.Off);
                return Unit.INSTANCE;
            }
            case 13: {
                ConnectionController controller = this.remote.controller;
                DeviceRepository devices = controller.appState.devices;
                Device device = devices.selected();
                // Connect targets the currently selected device by address and id; with no device
                // selected, nothing happens.
                if (device == null) {
                    return Unit.INSTANCE;
                }
                controller.connect(new ConnectRequest(device.address, null, device.id, (byte) 0), false);
                return Unit.INSTANCE;
            }
            case 14:
                // Codes 14 and 17 both emit a navigation event of kind 2 and differ only in the
                // final byte argument.
                this.remote.navigation.events.emit(new NavigationEvent(2, null, (byte) 2));
                return Unit.INSTANCE;
            case 15:
                // The enter key is sent with SsapClient.NO_PARAMS as params rather than null.
                this.remote.ssap.request(SsapClient.NO_PARAMS, "ssap://com.webos.service.ime/sendEnterKey");
                return Unit.INSTANCE;
            case 16: {
                ConnectionManager manager = this.remote.connection.connectionManager;
                ConnectionController controller = manager.controller;
                AppState appState = manager.appState;
                DeviceRepository devices = appState.devices;
                MutableStateFlow uiState = appState.uiState;
                Device device = devices.selected();
                // Wake is skipped when no device is selected or when the current connection state
                // is in BUSY_STATES.
                if (device == null) {
                    return Unit.INSTANCE;
                }
                if (ConnectionManager.BUSY_STATES.contains(((RemoteUiState) uiState.getValue()).connectionState)) {
                    return Unit.INSTANCE;
                }
                // Gathers the wired and Wi-Fi MAC addresses and drops nulls; for example, a device
                // with only a Wi-Fi MAC yields a one-element list.
                ArrayList addresses = IterableUtils.filterNotNull(new String[]{device.wiredMacAddress, device.wifiMacAddress});
                // Without any MAC address there is nothing to wake: the device id is recorded, the
                // controller moves to WakeFailed, and the UI state takes the device id.
                if (addresses.isEmpty()) {
                    manager.lastDeviceId = device.id;
                    controller.setState(ConnectionState.WakeFailed);
                    // retry until the state update is applied
                    while (true) {
                        Object value = uiState.getValue();
                        RemoteUiState current = (RemoteUiState) value;
                        // compareAndSet fails if another writer changed the value after getValue;
                        // the copy is then rebuilt from the fresh value, so that writer's change
                        // is kept.
                        if (uiState.compareAndSet(value, RemoteUiState.copy(current, device.id, null, null, false, null, null, null, null, null, null, null, null, 4094))) {
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Clears the flag that code 12 sets on power-off.
                manager.poweredOff = false;
                // The wake task is not started on its own. It only runs inside the ConnectTask
                // launched below, so without a selected device it never runs.
                WakeTask wakeTask = new WakeTask(manager, device, addresses, null, (byte) 1);
                AppState controllerState = controller.appState;
                DeviceRepository controllerDevices = controllerState.devices;
                Device selected = controllerDevices.selected();
                ConnectRequest request = null;
                if (selected != null) {
                    // An earlier connect job is cancelled and the controller reset before the new
                    // target is set, so the old job does not keep running alongside the one
                    // launched below.
                    Job job = controller.connectJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    controller.reset();
                    request = controller.target = new ConnectRequest(selected.address, null, selected.id, (byte) 0);
                }
                // retry until the state update is applied; this comes before the launch, so that a
                // quick connect's Connected is not overwritten
                while (true) {
                    Object value = uiState.getValue();
                    RemoteUiState current = (RemoteUiState) value;
                    if (uiState.compareAndSet(value, RemoteUiState.copy(current, device.id, ConnectionState.Connecting, device.address, true, null, null, null, null, null, null, null, null, 4080))) {
                        break;
                    }
                }
                // The job is kept in connectJob so that a later press of this code can cancel it.
                if (request != null) {
                    controller.connectJob = Builders.launch(controllerState.scope, null, null, new ConnectTask(wakeTask, controller, request, null, (byte) 1), 3);
                }
                return Unit.INSTANCE;
            }
            case 17:
                this.remote.navigation.events.emit(new NavigationEvent(2, null, (byte) 1));
                return Unit.INSTANCE;
            case 18: {
                ConnectionManager manager = this.remote.connection.connectionManager;
                // Launches a ReconnectTask in the app scope; its Job is not stored.
                Builders.launch(manager.appState.scope, null, null, new ReconnectTask(manager, null, (byte) 3), 3);
                return Unit.INSTANCE;
            }
            case 19: {
                InputDispatcher dispatcher = this.remote.connection.dispatcher;
                // The DispatchTask is submitted to the app state rather than run here.
                dispatcher.appState.submit(new DispatchTask(dispatcher, null));
                return Unit.INSTANCE;
            }
            case 20: {
                ConnectionManager manager = this.remote.connection.connectionManager;
                Job job = manager.watchJob;
                // A new watch starts only when none is active, so repeated presses keep a single
                // watcher. Code 21 cancels it and nulls the field, which lets this check start it
                // again.
                if (job == null || !job.isActive()) {
                    manager.watchJob = Builders.launch(manager.appState.scope, null, null, new WatchTask(manager, null, (byte) 18), 3);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                ConnectionManager manager = this.remote.connection.connectionManager;
                Job job = manager.watchJob;
                if (job != null) {
                    job.cancel(null);
                }
                manager.watchJob = null;
                return Unit.INSTANCE;
            }
            case 22: {
                PointerSocket socket = this.remote.pointer.socket();
                // Without a pointer socket the click is dropped.
                if (socket != null) {
                    socket.send("type:click\n\n");
                }
                return Unit.INSTANCE;
            }
            case 23:
                this.remote.ssap.request(null, "ssap://tv/channelUp");
                return Unit.INSTANCE;
            case 24:
                // Posts an SsapTask to the ssap queue instead of sending a request directly.
                this.remote.ssap.queue.post(new SsapTask(this.remote.ssap, null, (byte) 10));
                return Unit.INSTANCE;
            default:
                // Any code not listed, including every negative byte, lands here.
                this.remote.toggle.setOn(true);
                return Unit.INSTANCE;
        }
    }
}
