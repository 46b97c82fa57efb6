/*
 * End-to-end checks against the TV from TvTest, using app, remote, tv, ui(), await, press and
 * connect. They cover pairing and then reuse of the stored client key, no attempt without a
 * selected device, and a denied pairing. They also cover powering off, the toggle, navigation
 * events, the service warning and the subnet list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest extends TvTest {
    @Test
    public void connectPairsOnceThenRegistersWithTheStoredKey() throws Exception {
        app.devices.upsertDiscovered("127.0.0.1", "TV");
        remote.register(new RemoteKeyCommand(remote, (byte) 13));
        // Checked straight after register returns, before the TV has answered.
        assertEquals(ConnectionState.Connecting, ui().connectionState);
        await(() -> ui().connectionState == ConnectionState.Connected);
        assertTrue(tv.log().contains("prompt"));
        String key = app.devices.selected().getClientKey();
        // The key stored for the device after pairing must be one that the TV issued.
        assertTrue(tv.clientKeys.contains(key));

        tv.clearLog();
        remote.register(new RemoteKeyCommand(remote, (byte) 13));
        // The second connect must register with the stored key; clearLog above makes the prompt
        // check cover only this round.
        await(() -> tv.log().contains("registered " + key) && ui().connectionState == ConnectionState.Connected);
        assertFalse(tv.log().contains("prompt"));

        // Releasing AppState must disconnect from the TV, cancel its scope and close the
        // connection manager's signal channel.
        new TypedTask(0, app.appState, AppState.class, "release", "release()V", 0, (byte) 13).invoke();
        assertTrue(tv.awaitLog("disconnect", 3000));
        assertFalse(kotlinx.coroutines.CoroutineScopeKt.isActive(app.appState.scope));
        assertTrue(app.appState.connectionManager.channel.getSignals().isClosedForSend());
    }

    @Test
    public void withoutASelectedDeviceNothingIsAttempted() throws Exception {
        remote.register(new RemoteKeyCommand(remote, (byte) 13));
        Thread.sleep(300);
        assertEquals(ConnectionState.Disconnected, ui().connectionState);
        // The substring also matches "disconnect", so no log line of either kind may appear.
        assertFalse(tv.log().contains("connect"));
    }

    @Test
    public void aDeniedPairingFails() throws Exception {
        tv.deny = true;
        app.devices.upsertDiscovered("127.0.0.1", "TV");
        remote.register(new RemoteKeyCommand(remote, (byte) 13));
        await(() -> ui().connectionState == ConnectionState.Failed);
    }

    @Test
    public void powerOffNeedsASessionThenTurnsTheTvOff() throws Exception {
        // Code 4 while disconnected leaves the TV on and the state Disconnected; after connect,
        // code 16 turns the TV off.
        press(4);
        assertTrue(tv.on);
        assertEquals(ConnectionState.Disconnected, ui().connectionState);
        connect();
        press(16);
        await(() -> !tv.on);
        assertEquals(ConnectionState.Off, ui().connectionState);
        assertTrue(app.appState.connectionManager.poweredOff);
    }

    @Test
    public void toggleNavigationWarningReleaseAndSubnets() throws Exception {
        press(8);
        assertEquals(true, remote.toggle.on.getValue());
        press(10);
        assertEquals(false, remote.toggle.on.getValue());

        List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(remote.navigation.events.getFlow(),
                (event, continuation) -> events.add(event)), app.appState.scope);
        // Gives the collector time to start, so the events from the presses below are not emitted
        // before it is listening.
        Thread.sleep(200);
        press(11);
        press(12);
        await(() -> events.size() == 2);
        assertEquals(1, ((NavigationEvent) events.get(0)).kind);
        assertEquals(2, ((NavigationEvent) events.get(1)).kind);

        new TypedTask(0, app.settings, AppSettings.class, "accept", "accept()V", 0, (byte) 14).invoke();
        assertTrue(app.settings.preferences.getBoolean("service_warning_accepted", false));
        assertEquals(true, app.settings.serviceWarningAccepted.getValue());

        List<?> subnets = (List<?>) app.appState.connectionManager.subnets.invoke();
        for (Object subnet : subnets) {
            // No listed subnet may be a loopback 127.x address.
            assertFalse(((SubnetInfo) subnet).hostAddress.startsWith("127."));
        }
    }
}
