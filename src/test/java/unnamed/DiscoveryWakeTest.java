/*
 * Discovery and wake flows against the TvTest TV: which SSDP answers add a device, and how code 16
 * wakes a known TV by MAC while a repeated request joins the wake already running.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.TvStandIn;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryWakeTest extends TvTest {
    private ConnectionManager manager() {
        return app.appState.connectionManager;
    }

    private void perform(int code) {
        remote.perform(new RemoteKeyCommand(remote, (byte) code));
    }

    @Test
    public void discoveryAddsAndSelectsTheWebOsTvOnly() throws Exception {
        // Shortens each discovery round to 400 ms so that the one-second sleep covers both start
        // calls.
        app.appState.config.setSsdpTotalMs(400);
        tv.mediaRendererOnly = true;
        app.start();
        app.start();
        Thread.sleep(1000);
        // The two start calls together must send four searches, one of them for WEBOS_ST, and a
        // media-renderer-only answer must add no device.
        assertEquals(4, tv.count("search "));
        assertTrue(tv.log().contains("search " + TvStandIn.WEBOS_ST));
        assertTrue(app.devices.all().isEmpty());

        tv.mediaRendererOnly = false;
        app.start();
        await(() -> app.devices.selected() != null);
        assertEquals("127.0.0.1", app.devices.selected().address);
        assertEquals("Living Room TV", app.devices.selected().getName());
    }

    @Test
    public void wakeNeedsAMacThenWakesTheTvAndConnects() throws Exception {
        app.devices.upsertDiscovered("127.0.0.1", "TV");
        perform(16);
        assertEquals(ConnectionState.WakeFailed, ui().connectionState);
        // Even a failed wake records the device id.
        assertEquals("127.0.0.1", manager().lastDeviceId);

        connect();
        app.devices.update("127.0.0.1", new DeviceUpdate(tv.wiredMac, tv.wifiMac, (byte) 3));
        press(16);
        await(() -> !tv.on && ui().connectionState == ConnectionState.Off);
        tv.bootDelayMs = 500;
        perform(16);
        Job waking = manager().controller.connectJob;
        perform(16);
        // A second request during the wake keeps the same connect job instead of starting another.
        assertSame(waking, manager().controller.connectJob);
        assertTrue(tv.awaitLog("wake " + tv.wiredMac, 3000));
        await(() -> ui().connectionState == ConnectionState.Connected);
        assertTrue(tv.on);
    }
}
