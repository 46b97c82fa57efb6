/*
 * Checks that leaving the app while connected starts KeepAliveService, which holds the TV
 * connection for a while and then disconnects and stops itself, and that turning the TV off makes
 * it stop sooner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import io.github.dornelio.webmote.service.KeepAliveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest extends TvTest {
    static {
        // Set in a static block so the short timings are in place before any service is created:
        // 1500 ms keep-alive and 100 ms minimum stop delay.
        System.setProperty("webmote.keepAliveMs", "1500");
        System.setProperty("webmote.minStopDelayMs", "100");
    }

    private KeepAliveService leaveTheApp() throws Exception {
        connect();
        // Stopping an activity while connected is what starts the service; the test takes that
        // start request and runs the service with it.
        Robolectric.buildActivity(Activity.class).setup().stop();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(KeepAliveService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void keepsTheConnectionThenReleasesItAndStops() throws Exception {
        KeepAliveService service = leaveTheApp();
        // 700 ms is well inside the 1500 ms keep-alive, so the service must still be running.
        Thread.sleep(700);
        assertFalse(shadowOf(service).isStoppedBySelf());
        await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(tv.awaitLog("disconnect", 2000));
    }

    @Test
    public void stopsSoonerAfterTheTvIsTurnedOff() throws Exception {
        KeepAliveService service = leaveTheApp();
        press(4);
        // Here the same 700 ms is already enough for the service to have stopped itself.
        Thread.sleep(700);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
