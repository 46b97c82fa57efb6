/*
 * Opens MainActivity against the tv object and checks the remote screen end to end: the D-pad,
 * channel, power and media keys, the mute switch following the TV both ways, the reconnect watcher
 * and its stop with the activity, the service-keys warning and confirmation, and disabled keys
 * while the pointer socket is unavailable. open waits until the connection and pointer
 * availability reach the expected state; sent filters the TV log to button and click entries so
 * the checks ignore other traffic; close tears the activity down after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Checkable;

import io.github.dornelio.webmote.MainActivity;
import io.github.dornelio.webmote.RunMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.TvStandIn;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreenTest extends TvTest {
    private ActivityController<MainActivity> activity;
    private View decor;

    // Opens the app: it finds the stand-in TV, connects to it and opens the pointer socket.
    private void open() throws Exception {
        open(Availability.Available);
    }

    private void open(Availability pointer) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        decor = activity.get().getWindow().getDecorView();
        // Both the connection and the pointer socket must be in place before any click.
        await(() -> ui().connectionState == ConnectionState.Connected && ui().controls.pointerAvailability == pointer);
        RunMainActivity.settle(100);
    }

    private List<String> sent() {
        List<String> sent = new ArrayList<>();
        for (String entry : tv.log()) {
            if (entry.startsWith("button ") || entry.equals("click")) {
                sent.add(entry);
            }
        }
        return sent;
    }

    private void click(String name) {
        // The control name is the failure message, so a missing control is named in the report.
        assertTrue(name, RunMainActivity.click(decor, name));
    }

    private View find(String name) {
        return RunMainActivity.find(decor, name);
    }

    @After
    public void close() {
        activity.pause().stop().destroy();
    }

    @Test
    public void theRemoteOpensConnectedAndSendsTheDpad() throws Exception {
        open();
        assertNotNull(find("Living Room TV \u00b7 Connected"));
        click("Up");
        click("OK");
        click("Back");
        assertTrue(tv.awaitLog("button BACK", 3000));
        // OK goes out as a click while Up and Back are sent as buttons; waiting for BACK first
        // makes the whole sequence visible.
        assertEquals(List.of("button UP", "click", "button BACK"), sent());
        // The pointer availability found while connecting is stored on the selected device.
        assertEquals(Availability.Available, app.devices.selected().getPointerAvailability());
    }

    @Test
    public void channelAndPowerButtonsReachTheTv() throws Exception {
        open();
        click("Channel up");
        // Channel up from the TV's channel gives 8, and channel down brings it back to 7.
        await(() -> tv.channel == 8);
        click("Channel down");
        await(() -> tv.channel == 7);
        click("Power off");
        await(() -> !tv.on);
        click("Power on");
        // Power on also brings the connection back.
        await(() -> tv.on && ui().connectionState == ConnectionState.Connected);
    }

    @Test
    public void mediaControlsAndEnterReachTheTvAndALongPressSeeks() throws Exception {
        open();
        for (String name : new String[] {"Rewind", "Stop", "Fast forward", "Enter"}) {
            click(name);
        }
        assertTrue(tv.awaitLog("enter", 3000));
        // These taps are logged as media commands, not buttons, so sent stays empty until the long
        // presses below, which send REWIND and FASTFORWARD buttons.
        assertTrue(tv.log().containsAll(List.of("media rewind", "media stop", "media fastForward")));
        find("Rewind").performLongClick();
        find("Fast forward").performLongClick();
        assertTrue(tv.awaitLog("button FASTFORWARD", 3000));
        assertEquals(List.of("button REWIND", "button FASTFORWARD"), sent());
    }

    private boolean muteShown() {
        // Idles the main looper so the switch shows the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Checkable) find("Mute")).isChecked();
    }

    @Test
    public void theMuteSwitchFollowsTheTv() throws Exception {
        // The switch picks up the TV's mute state on connect, a tap unmutes the TV, and a change
        // made on the TV side shows up in the switch.
        tv.muted = true;
        open();
        await(this::muteShown);
        click("Mute");
        await(() -> !tv.muted && !muteShown());
        tv.setMuted(true);
        await(this::muteShown);
    }

    @Test
    public void whileTheAppIsStartedADroppedConnectionComesBackButNotAfterPowerOff() throws Exception {
        // A 200 ms watch interval lets the watcher reconnect quickly once the connection is
        // dropped.
        app.appState.config.setWatchIntervalMs(200);
        open();
        tv.closeAll();
        await(() -> tv.count("connect") == 2 && ui().connectionState == ConnectionState.Connected);
        click("Power off");
        await(() -> ui().connectionState == ConnectionState.Off);
        tv.on = true;
        // 600 ms spans three watch intervals, and still no reconnect is attempted after power off.
        Thread.sleep(600);
        assertEquals(2, tv.count("connect"));

        Job watcher = app.appState.connectionManager.watchJob;
        activity.pause().stop();
        // Stopping the activity cancels the watcher and clears its job.
        assertFalse(watcher.isActive());
        assertNull(app.appState.connectionManager.watchJob);
        // Restarted so that close can pause, stop and destroy it as usual.
        activity.start();
    }

    @Test
    public void aTapOnTheStatusReconnectsAtOnceAfterADrop() throws Exception {
        // A 60 s interval rules out the watcher, so the reconnect below can only come from the
        // tap.
        app.appState.config.setWatchIntervalMs(60_000);
        open();
        tv.on = false;
        // With the TV off when the connection drops, the status ends at Failed.
        tv.closeAll();
        await(() -> ui().connectionState == ConnectionState.Failed);
        tv.on = true;
        RunMainActivity.settle(100);
        click("Living Room TV \u00b7 Failed");
        await(() -> ui().connectionState == ConnectionState.Connected);
    }

    @Test
    public void theWarningIsCancelledOrAcceptedOnce() throws Exception {
        open();
        click("Service keys");
        click("Cancel");
        // Cancel returns to the remote.
        assertNotNull(find("Power off"));
        click("Service keys");
        click("Accept");
        // Accepting stores the choice in preferences, so the warning is not shown again.
        assertTrue(app.settings.preferences.getBoolean("service_warning_accepted", false));
        assertNull(find("Service menu warning"));
        click("Navigate up");
        click("Service keys");
        assertNull(find("Service menu warning"));
    }

    @Test
    public void aServiceKeyIsSentOnlyOnConfirm() throws Exception {
        open();
        click("Service keys");
        click("Accept");
        click("InStart");
        // A service key first asks for confirmation; cancelling sends nothing.
        assertNotNull(find("Send InStart to Living Room TV?"));
        click("Cancel");
        assertNull(find("Send InStart to Living Room TV?"));
        click("InStart");
        click("Send InStart");
        assertTrue(tv.awaitLog("button IN_START", 3000));
        assertEquals(List.of("button IN_START"), sent());
    }

    @Test
    public void numberPadAndArrowKeysOfThePanelAreSent() throws Exception {
        open();
        click("Service keys");
        click("Accept");
        for (String key : new String[] {"1", "0", "Asterisk", "Left", "OK", "Exit"}) {
            click(key);
        }
        assertTrue(tv.awaitLog("button EXIT", 3000));
        // On this panel OK is sent as the ENTER button, unlike the remote's OK, which goes out as
        // a click.
        assertEquals(List.of("button 1", "button 0", "button ASTERISK", "button LEFT", "button ENTER", "button EXIT"), sent());
    }

    @Test
    public void keysAreDisabledWhileThePointerIsUnavailable() throws Exception {
        // A refused pointer socket leaves the pointer Unavailable.
        tv.pointerMode = TvStandIn.PointerMode.REFUSE;
        open(Availability.Unavailable);
        assertFalse(find("Up").isEnabled());
        click("Service keys");
        click("Accept");
        assertFalse(find("5").isEnabled());
        click("5");
        click("Up");
        // After clicks on disabled keys and a 300 ms wait, nothing has been sent.
        Thread.sleep(300);
        assertTrue(sent().isEmpty());
    }
}
