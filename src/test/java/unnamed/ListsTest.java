package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.github.dornelio.webmote.MainActivity;
import io.github.dornelio.webmote.RunMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends TvTest {
    private ActivityController<MainActivity> activity;
    private View decor;

    @Before
    @Override
    public void startTv() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("webmote", 0).edit().putString("devices",
                "[{\"id\":\"127.0.0.1\",\"address\":\"127.0.0.1\",\"pinnedAppIds\":[\"com.example.music\"]}]").commit();
        super.startTv();
    }

    @After
    public void close() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
    }

    // Opens the remote, waits for the lists, then opens the list screen by its corner button.
    private void open(String screen) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        decor = activity.get().getWindow().getDecorView();
        await(() -> ui().connectionState == ConnectionState.Connected && ui().i.size() == 3 && ui().h.size() == 3);
        RunMainActivity.settle(100);
        assertTrue(RunMainActivity.click(decor, screen));
    }

    private View find(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        return RunMainActivity.find(decor, name);
    }

    @Test
    public void appsListPinnedFirstWithIconsAndATapLaunchesTheApp() throws Exception {
        open("Apps");
        await(() -> ((ImageView) ((ViewGroup) find("News")).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        ViewGroup list = (ViewGroup) find("News").getParent();
        List<Object> names = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).getContentDescription());
        }
        assertEquals(List.of("Music", "Live TV", "News"), names);
        assertNotNull(RunMainActivity.find(decor, "\u2605 Music"));
        assertTrue(RunMainActivity.click(decor, "News"));
        await(() -> "com.example.news".equals(tv.foregroundApp));
        assertTrue(RunMainActivity.click(decor, "Navigate up"));
        // Back on the remote, which shows the foreground app.
        await(() -> find("Power off") != null && find("News") != null);
    }

    @Test
    public void inputsListSwitchesTheInput() throws Exception {
        open("Inputs");
        assertTrue(RunMainActivity.click(decor, "AV"));
        await(() -> "AV_1".equals(tv.input));
        assertTrue(tv.log().contains("input AV_1"));
    }
}
