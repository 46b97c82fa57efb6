/*
 * Drives the touchpad view of a real MainActivity with synthetic MotionEvents and checks what the
 * TV logs. A tap must click, a one-finger drag must move by a scaled distance, and two fingers
 * must scroll. Holding the pad must run the air mouse from shadow gyroscope and gravity sensors
 * until release. open adds those sensors before the activity is built, waits for a session with
 * the pointer available, and finds the pad by its label. touch dispatches one event and drains the
 * main looper, so handlers run before the next step.
 */
package unnamed;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import io.github.dornelio.webmote.MainActivity;
import io.github.dornelio.webmote.RunMainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TouchpadTest extends TvTest {
    /**
     * These are added to the shadow sensor manager in open, before the activity is built, so the
     * air mouse finds both sensors when it registers.
     */
    private final Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
    private final Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
    private ShadowSensorManager sensors;
    private ActivityController<MainActivity> activity;
    private View pad;

    /**
     * hold taps the quick-hold switch, so a short hold starts the air mouse instead of only a long
     * press.
     */
    private void open(boolean hold) throws Exception {
        sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        sensors.addSensor(gyroscope);
        sensors.addSensor(gravity);
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ui().connectionState == ConnectionState.Connected && ui().controls.pointerAvailability == Availability.Available);
        RunMainActivity.settle(100);
        View decor = activity.get().getWindow().getDecorView();
        if (hold) {
            RunMainActivity.click(decor, "Quick hold for air mouse");
        }
        pad = RunMainActivity.find(decor, "Touchpad");
    }

    // One event at this time with pointers 0, 1, ... at the given x, y pairs.
    private void touch(long ms, int action, float... xy) {
        // Pointer ids follow array positions. An odd trailing coordinate is dropped by the integer
        // halving.
        PointerProperties[] ids = new PointerProperties[xy.length / 2];
        PointerCoords[] at = new PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            at[i] = new PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time 0 and event time ms put all events on one timeline, so the test's ms values
        // are the gaps the gesture code sees. After the coordinates come meta state, button state,
        // x and y precision 1, then device, edge flags, source and flags, all 0.
        pad.dispatchTouchEvent(obtain(0, ms, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Runs whatever the event posted before the next event or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        activity.pause().stop().destroy();
    }

    @Test
    public void aTapClicks() throws Exception {
        open(false);
        touch(0, ACTION_DOWN, 50, 50);
        touch(50, ACTION_UP, 50, 50);
        assertTrue(tv.awaitLog("click", 3000));
    }

    @Test
    public void aDragMovesByTheScaledDistance() throws Exception {
        open(false);
        touch(0, ACTION_DOWN, 100, 100);
        // Each step is (33, 21), which scales to (49.5, 31.5). The two logged moves add up to the
        // full (99, 63).
        touch(10, ACTION_MOVE, 133, 121);
        touch(20, ACTION_MOVE, 166, 142);
        touch(30, ACTION_UP, 166, 142);
        assertTrue(tv.awaitLog("move ", 2, 3000));
        // (66, 42) at sensitivity 1.5: the halves left over from the first move go with the second
        assertEquals(List.of("move 49 31", "move 50 32"), tv.log().stream().filter(e -> e.startsWith("move ")).toList());
    }

    @Test
    public void twoFingersScroll() throws Exception {
        open(false);
        touch(0, ACTION_DOWN, 100, 100);
        // The action names pointer index 1 in its index bits. The fingers then move down by 30 and
        // 50, and the TV must log scroll 0 40.
        touch(10, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        touch(20, ACTION_MOVE, 100, 130, 200, 150);
        assertTrue(tv.awaitLog("scroll 0 40", 3000));
    }

    @Test
    public void aHoldRunsTheAirMouseUntilRelease() throws Exception {
        open(true);
        // the switch ticks on the compose host
        View host = ((ViewGroup) pad.getRootView().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(HapticFeedbackConstants.CLOCK_TICK, shadowOf(host).lastHapticFeedbackPerformed());
        touch(0, ACTION_DOWN, 50, 50);
        // 250 ms with the finger down is enough with quick hold on; the next test shows it is not
        // enough with the switch off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The first listener must hold both sensors. Gravity is sent first, then two gyroscope
        // samples whose nanosecond timestamps are 20 ms apart, and these must produce a move.
        SensorEventListener session = sensors.getListeners().get(0);
        assertTrue(sensors.hasListener(session, gyroscope) && sensors.hasListener(session, gravity));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {0, 0, 9.81f}).build());
        for (long t = 1; t <= 2; t++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[] {0, 0, -1}).setTimestamp(t * 20_000_000).build());
        }
        assertTrue(tv.awaitLog("move ", 3000));
        touch(300, ACTION_UP, 50, 50);
        // Lifting the finger must unregister every listener.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void withTheSettingOffOnlyALongPressStartsTheAirMouse() throws Exception {
        open(false);
        touch(0, ACTION_DOWN, 50, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Nothing is registered after 250 ms but something is by 1000 ms, so the long press ends
        // between them.
        assertTrue(sensors.getListeners().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        assertFalse(sensors.getListeners().isEmpty());
        touch(1000, ACTION_UP, 50, 50);
        assertTrue(sensors.getListeners().isEmpty());
        // A later short tap must give exactly one click, so releasing the air mouse sent none.
        touch(1100, ACTION_DOWN, 50, 50);
        touch(1150, ACTION_UP, 50, 50);
        assertTrue(tv.awaitLog("click", 3000));
        assertEquals(1, tv.log().stream().filter("click"::equals).count());
    }
}
