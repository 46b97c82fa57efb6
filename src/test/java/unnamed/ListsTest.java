/*
 * Drives MainActivity against the tv object to check the apps and inputs lists: launch points
 * without an id are skipped and repeated ids dropped, a long press pins or unpins an app and
 * stores the pin on the device, and a tap launches the app or switches the input before returning
 * to the remote. open waits for both lists to load before opening one, and close tears the
 * activity down after each test. Two further tests call TaskAction kinds and WebMoteModule
 * registration directly, without an activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends TvTest {
    private ActivityController<MainActivity> activity;
    private View decor;

    @After
    public void close() {
        // The TaskAction and WebMoteModule tests never open an activity, so it can be null here.
        if (activity != null) {
            activity.pause().stop().destroy();
        }
    }

    // Opens the remote, waits for the lists, then opens a list by its corner button.
    private void open(String screen) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        decor = activity.get().getWindow().getDecorView();
        // Each list must reach three entries; in the launch-point test five raw entries come down
        // to three once the one without an id and the repeated id are removed.
        await(() -> ui().launchPoints.size() == 3 && ui().inputs.size() == 3);
        RunMainActivity.settle(100);
        assertTrue(RunMainActivity.click(decor, screen));
    }

    private View find(String name) {
        // Idles the main looper so pending UI updates are applied before searching.
        shadowOf(Looper.getMainLooper()).idle();
        return RunMainActivity.find(decor, name);
    }

    // The entries' descriptions in list order (after the header).
    private List<String> order() {
        // The entries share the News entry's parent; child 0 is the header, so the loop starts at
        // 1.
        ViewGroup list = (ViewGroup) find("News").getParent();
        List<String> order = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            order.add(String.valueOf(list.getChildAt(i).getContentDescription()));
        }
        return order;
    }

    @Test
    public void appsListWithIconsALongPressPinsAndATapLaunchesTheApp() throws Exception {
        open("Apps");
        // Waits until the News icon has loaded as a bitmap.
        await(() -> ((ImageView) ((ViewGroup) find("News")).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertEquals(List.of("Live TV", "News", "Music"), order());
        // A long press pins Music: it moves to the top and its label gains a star.
        find("Music").performLongClick();
        assertEquals(List.of("Music", "Live TV", "News"), order());
        assertTrue(find("\u2605 Music") != null);
        // stored on the device: a restart reads it back
        assertEquals(List.of("com.example.music"), new DeviceRepository(app.settings.preferences).selected().getPinnedAppIds());
        // A second long press unpins it and the original order returns.
        find("Music").performLongClick();
        assertEquals(List.of("Live TV", "News", "Music"), order());
        assertTrue(RunMainActivity.click(decor, "News"));
        // Tapping an entry launches that app on the TV.
        await(() -> "com.example.news".equals(tv.foregroundApp));
        activity.get().onBackPressed();
        // Back on the remote, which shows the foreground app.
        await(() -> find("Power off") != null && find("News") != null);
    }

    @Test
    public void launchPointsWithoutIdAreSkippedRepeatsDroppedAndPinsComeFirstInPinOrder() throws Exception {
        // Of the two news entries the first, titled News, is kept; the entry with only an id is
        // listed under that id.
        tv.launchPoints = List.of(tv.app("com.webos.app.livetv", "Live TV"), tv.app("com.example.news", "News"),
                tv.app("com.example.news", "Again"), TvStandIn.map("title", "No id"), TvStandIn.map("id", "com.example.music"));
        open("Apps");
        find("com.example.music").performLongClick();
        find("Live TV").performLongClick();
        // Pinned entries come first, in the order they were pinned, followed by the rest.
        assertEquals(List.of("com.example.music", "Live TV", "News"), order());
        assertTrue(find("\u2605 Live TV") != null && find("Again") == null);
    }

    @Test
    public void inputsListSwitchesTheInput() throws Exception {
        open("Inputs");
        assertTrue(RunMainActivity.click(decor, "AV"));
        // The tap on AV selects input AV_1 on the TV.
        await(() -> "AV_1".equals(tv.input));
        assertTrue(RunMainActivity.click(decor, "Navigate up") && find("Power off") != null);
    }

    @Test
    public void taskActionKindsKeepTheirOrderAndConditions() {
        List<Object> seen = new ArrayList<>();
        Snapshot five = new Snapshot(new Positioned(5L));
        // Kind 7 passes a snapshot on only when its position differs: 5 equals 5 and is skipped, 6
        // is recorded.
        new TaskAction(five, (ModuleHost) seen::add, (byte) 7).apply(new Snapshot(new Positioned(5L)));
        new TaskAction(five, (ModuleHost) seen::add, (byte) 7).apply(new Snapshot(new Positioned(6L)));
        Job task = JobKt.Job(null);
        // Kind 28 cancels the task before calling the responder, which sees it already cancelled.
        new TaskAction(new TaskImpl(task), (Responder) reply -> seen.add(task.isCancelled()), (byte) 28).apply(null);
        assertEquals(List.of(new Snapshot(new Positioned(6L)), true), seen);

        // Spans 1, 2, 1 of items 7-9 take the cells 0, 1-2 and 3.
        Spec spec = new Spec(4, List.of(new Spec.Line(7, List.of(new SpanSize(1), new SpanSize(2), new SpanSize(1)))), new int[0]);
        // Kind 21 lays out the line with cell widths 1, 2, 4 and 8.
        List<?> line = (List<?>) new TaskAction(spec, new LineLayout(spec, new int[] {1, 2, 4, 8}), (byte) 21).apply(0);
        IndexedLimits last = (IndexedLimits) line.get(2);
        // Item 9 takes cell 3, of width 8, so the check value is 9 * 100 + 8 = 908.
        assertEquals(908, last.index * 100 + SizeLimits.maxWidth(((SizeLimits) last.limits).value));

        // The origin's y is (h + w) / w; a zero width leaves the layer alone.
        Layer layer = new Layer(Float.floatToRawIntBits(50f)), flat = new Layer(0L);
        // The layer's width is 50 and the Sizer's 100, so the y is (100 + 50) / 50 = 3, stored in
        // the low 32 bits.
        new TaskAction(new Sizer(100f), (AnimatedValue) () -> 0.5f, (byte) 25).apply(layer);
        new TaskAction(new Sizer(100f), (AnimatedValue) () -> 0.5f, (byte) 25).apply(flat);
        assertEquals(3f, Float.intBitsToFloat((int) layer.getTransformOrigin()), 0f);
        assertEquals(0L, flat.getTransformOrigin());
    }

    @Test
    public void webMoteModuleAddsOneItemKeyedWebmoteUnlessMaskBit0() {
        List<Object> seen = new ArrayList<>();
        WebMoteModule module = new WebMoteModule(m -> {
            WebMoteModule.registerWebMote((WebMoteModule) m, (i, c, changed) -> seen.add(c), 0);
            return null;
        });
        WebMoteModule.registerWebMote(module, null, 1);
        // The registry ends with the item keyed webmote first and a second item that has no key.
        Item item = module.getRegistry().items.get(0).getSecond();
        assertEquals("webmote", item.key.invoke(0));
        assertNull(module.getRegistry().items.get(1).getSecond().key);
        // Invoking the item's content passes its second argument on to the registered callback.
        item.content.invoke(0, "composer", 0);
        assertEquals(List.of("composer"), seen);
    }
}
