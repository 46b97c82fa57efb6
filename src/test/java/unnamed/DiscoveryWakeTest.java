package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryWakeTest extends TvTest {
    private ConnectionManager manager() {
        return (ConnectionManager) app.appState.socketJob;
    }

    private void perform(int code) {
        remote.perform(new RemoteKeyCommand(remote, (byte) code));
    }

    // the stand-in drops every websocket and comes back (on a new port the settings follow)
    private void restartTv() throws Exception {
        TvStandIn old = tv;
        tv = new TvStandIn();
        tv.clientKeys.addAll(old.clientKeys);
        app.appState.config.setSsapPort(tv.start().ssapPort());
        old.stop();
    }

    @Test
    public void discoveryAddsAndSelectsTheWebOsTvOnly() throws Exception {
        app.appState.config.setSsdpTotalMs(400);
        tv.mediaRendererOnly = true;
        app.start();
        app.start();
        Thread.sleep(1000);
        assertEquals(4, tv.count("search "));
        assertTrue(tv.log().contains("search " + TvStandIn.WEBOS_ST));
        assertTrue(app.c.all().isEmpty());

        tv.mediaRendererOnly = false;
        app.start();
        await(() -> app.c.selected() != null);
        assertEquals("127.0.0.1", app.c.selected().address);
        assertEquals("Living Room TV", app.c.selected().getName());
    }

    @Test
    public void wakeNeedsAMacThenWakesTheTvAndConnects() throws Exception {
        app.c.upsertDiscovered("127.0.0.1", "TV");
        perform(16);
        assertEquals(ConnectionState.WakeFailed, ui().connectionState);
        assertEquals("127.0.0.1", manager().lastDeviceId);

        connect();
        app.c.update("127.0.0.1", new DeviceUpdate(tv.wiredMac, tv.wifiMac, (byte) 3));
        press(16);
        await(() -> !tv.on && ui().connectionState == ConnectionState.Off);
        tv.bootDelayMs = 500;
        perform(16);
        BackgroundJob waking = manager().controller.connectJob;
        perform(16);
        assertSame(waking, manager().controller.connectJob);
        assertTrue(tv.awaitLog("wake " + tv.wiredMac, 3000));
        await(() -> ui().connectionState == ConnectionState.Connected);
        assertTrue(tv.on);
    }

    @Test
    public void theWatcherReconnectsAfterADropButNotAfterPowerOff() throws Exception {
        app.appState.config.setWatchIntervalMs(200);
        connect();
        perform(20);
        BackgroundJob watcher = manager().watchJob;
        perform(20);
        assertSame(watcher, manager().watchJob);

        restartTv();
        await(() -> tv.log().contains("connect") && ui().connectionState == ConnectionState.Connected);

        press(16);
        await(() -> ui().connectionState == ConnectionState.Off);
        tv.on = true;
        Thread.sleep(600);
        assertEquals(1, tv.count("connect"));

        perform(21);
        assertFalse(watcher.isActive());
        assertNull(manager().watchJob);
    }

    @Test
    public void reconnectNowAfterADrop() throws Exception {
        connect();
        restartTv();
        await(() -> ui().connectionState == ConnectionState.Disconnected);
        perform(18);
        await(() -> tv.log().contains("connect") && ui().connectionState == ConnectionState.Connected);
    }
}
