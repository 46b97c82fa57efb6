/*
 * Runs the app's session against a local TvStandIn under Robolectric and checks features beyond
 * connecting. These cover a refused or dropped pointer socket, learned MAC addresses and the
 * foreground app. They also cover the volume subscription fallback, the input list, icon loading
 * with its failure back-off, and seeking from a launch source. Where needed, a test sets a mode on
 * tv before connect() and then polls ui() or the TV's log through TvTest.await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.time.Duration;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class SessionFeaturesTest extends TvTest {
    private static final String WIFI = "02:00:00:00:00:01";

    /**
     * Stores a device whose altWakeAddress is the Wi-Fi MAC before super.startTv fetches the app
     * container. commit writes it synchronously, so the entry is already there.
     */
    @Before
    @Override
    public void startTv() throws Exception {
        // A stored TV with a Wi-Fi MAC
        RuntimeEnvironment.getApplication().getSharedPreferences("webmote", 0).edit().putString("devices",
                "[{\"id\":\"127.0.0.1\",\"address\":\"127.0.0.1\",\"altWakeAddress\":\"" + WIFI + "\"}]").commit();
        super.startTv();
    }

    /**
     * Pointer tests need more than Connected, so this also waits until the UI reports the pointer
     * Available.
     */
    private void connectPointer() throws Exception {
        connect();
        await(() -> ui().controls.pointerAvailability == Availability.Available);
    }

    @Test
    public void aRefusedPointerSocketIsUnavailableAndSendsNothing() throws Exception {
        tv.pointerMode = TvStandIn.PointerMode.REFUSE;
        connect();
        await(() -> ui().controls.pointerAvailability == Availability.Unavailable);
        // The key command is still sent, and the TV must log no button for it.
        remote.perform(new RemoteKeyCommand(remote, (byte) 1));
        assertEquals(0, tv.count("button"));
    }

    @Test
    public void aDroppedPointerSocketIsReopened() throws Exception {
        connectPointer();
        tv.dropPointer();
        // A second "pointer open" in the log shows the socket was opened again within 3 s. The key
        // is then resent on each poll until one arrives, since the new socket may not take input
        // at first.
        assertTrue(tv.awaitLog("pointer open", 2, 3000));
        await(() -> {
            remote.perform(new RemoteKeyCommand(remote, (byte) 3));
            return tv.log().contains("button RIGHT");
        });
    }

    @Test
    public void macsAreLearnedAndAMissingWifiSectionKeepsTheStoredOne() throws Exception {
        // With the Wi-Fi section left out of the TV's reply, the wired MAC must be learned while
        // the stored Wi-Fi MAC stays.
        tv.omitWifi = true;
        connect();
        await(() -> tv.wiredMac.equals(app.devices.selected().wiredMacAddress));
        assertEquals(WIFI, app.devices.selected().wifiMacAddress);
    }

    @Test
    public void foregroundAppFollowsTheTv() throws Exception {
        connect();
        await(() -> tv.foregroundApp.equals(ui().foregroundAppId));
        tv.setForegroundApp("com.example.news");
        await(() -> "com.example.news".equals(ui().foregroundAppId));
    }

    @Test
    public void volumeFallsBackToGetStatus() throws Exception {
        // The first volume subscription answers 404, so the app must subscribe to audio/getStatus
        // instead.
        tv.volumeMode = TvStandIn.VolumeMode.GET_VOLUME_404;
        connect();
        await(() -> ui().controls.volumeAvailability == Availability.Available);
        assertTrue(tv.log().contains("subscribe ssap://audio/getStatus"));
    }

    @Test
    public void volumeIsUnavailableWhenBothSubscriptionsFail() throws Exception {
        // When both subscriptions fail, the stored device must also record the volume as
        // Unavailable, not just the UI.
        tv.volumeMode = TvStandIn.VolumeMode.BOTH_FAIL;
        connect();
        await(() -> ui().controls.volumeAvailability == Availability.Unavailable);
        assertEquals(Availability.Unavailable, app.devices.selected().getVolumeAvailability());
    }

    @Test
    public void inputsArriveWithTheIdForABlankLabel() throws Exception {
        connect();
        // The second name shows a blank label replaced by the input's id, HDMI_2.
        await(() -> ui().inputs.size() == 3);
        assertEquals("HDMI 1, HDMI_2, AV",
                ui().inputs.stream().map(i -> ((InputSource) i).getName()).collect(Collectors.joining(", ")));
    }

    @Test
    public void iconsLoadFromTheTvOnlyAndFailuresWait30Seconds() throws Exception {
        connect();
        String news = tv.iconUrl("com.example.news"), music = tv.iconUrl("com.example.music");
        // icon() asks for size 16, and the TV's icon comes back 16 wide.
        assertEquals(16, icon(news).getWidth());
        // The same path under another host name gives null, so only URLs on the TV's own address
        // are fetched.
        assertNull(icon(news.replace("127.0.0.1", "localhost")));
        tv.failIcons = true;
        assertNull(icon(music));
        tv.failIcons = false;
        int requests = tv.count("icon");
        // After one failure, the same URL is not requested again within 30 s, even though the
        // server now serves icons; the TV's icon count stays put.
        assertNull(icon(music));
        assertEquals(requests, tv.count("icon"));
        // Moving the Robolectric clock past 30 s lets the failed URL be fetched again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        assertNotNull(icon(music));
    }

    @Test
    public void aLaunchSourceWithTheButtonSenderStillSeeksAfterLoadingLaunchPoints() throws Exception {
        connectPointer();
        // The source is given the pointer's sender. After loadLaunchPoints finishes inside
        // runBlocking, seek(true) must still send REWIND as a button.
        WebOsLaunchSource source = new WebOsLaunchSource(app.appState, remote.pointer);
        SessionHandle session = app.appState.store.current;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> source.loadLaunchPoints(session, cont));
        source.seek(true);
        assertTrue(tv.awaitLog("button REWIND", 3000));
    }

    /**
     * Runs LoadIconCoroutine to completion on a fresh state holder that starts at null. It returns
     * what the coroutine stored there, so null means no bitmap was loaded.
     */
    private Bitmap icon(String url) throws InterruptedException {
        SnapshotMutableStateImpl state = new SnapshotMutableStateImpl(null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new LoadIconCoroutine(url, 16, remote).invoke(state, cont));
        return (Bitmap) state.getValue();
    }
}
