/*
 * Checks two entry points that need no touchpad. MainActivity must ask for the notification
 * permission only until it is granted. The home-screen widget's buttons must reach the TV and
 * start KeepAliveService. collect walks a view tree depth first and records each labelled view
 * with its label, so list indexes follow the expected label order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.view.ViewGroup;

import app.canapestudio.webmote.R;

import io.github.dornelio.webmote.MainActivity;
import io.github.dornelio.webmote.service.KeepAliveService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends TvTest {
    private static void collect(View view, List<String> labels, List<View> buttons) {
        // A content description wins over a Button's own text as the label.
        if (view.getContentDescription() != null || view instanceof android.widget.Button) {
            labels.add(view.getContentDescription() != null ? view.getContentDescription().toString() : ((android.widget.Button) view).getText().toString());
            buttons.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), labels, buttons);
            }
        }
    }

    @Test
    public void openingTheAppAsksForTheNotificationPermissionUntilGranted() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(request.requestedPermissions));
        // The request code must be the one the activity's result registry gave its single key.
        assertEquals((int) first.activityResultRegistry.keyToCode.values().iterator().next(), request.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void theWidgetConnectsAndSendsItsButtonsToTheTv() throws Exception {
        // The device is only marked discovered, with no connect(), so the widget click itself must
        // open the session.
        app.devices.upsertDiscovered("127.0.0.1", "TV");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(RemoteWidget.class, R.layout.widget_column);
        List<String> labels = new ArrayList<>();
        List<View> buttons = new ArrayList<>();
        collect(widgets.getViewFor(id), labels, buttons);
        assertEquals(List.of("Up", "Left", "OK", "Right", "Down", "Volume down", "Volume up"), labels);

        buttons.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // The long wait covers the widget connecting on its own. After that, the click must also
        // have started KeepAliveService.
        assertTrue(tv.awaitLog("button UP", 10000));
        assertEquals(KeepAliveService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Index 2 is OK and index 6 is Volume up in the label order above.
        buttons.get(2).performClick();
        buttons.get(6).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tv.awaitLog("click", 5000));
        await(() -> tv.volume == 13);
    }
}
