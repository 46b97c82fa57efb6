/*
 * Command-line driver that runs a single Robolectric test through JUnitCore and passes everything
 * to it as system properties: the TV host and ports as webmote.* settings for the app, and the
 * click list as run.clicks. The test starts MainActivity and waits for discovery and connection.
 * Then, for each name, it finds a view, clicks or long-presses it, waits, and prints the visible
 * view tree, with an optional PNG. The screenshot property picks Run or RunNative; the two differ
 * only in graphics mode.
 */
package io.github.dornelio.webmote;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.TvStandIn;

/**
 * Opens MainActivity under Robolectric against the TV stand-in on 127.0.0.1, prints the view tree,
 * saves a PNG per step (native graphics) and clicks the views named in the arguments (by text or
 * content description; "long:" first long-presses). "--tv" first starts a TV stand-in in this JVM; otherwise -Dtv.ports=SSAP,SSDP,WOL
 * (default 3000,1900,9) names a running one. -Dscreenshot=none prints text only.
 */
public final class RunMainActivity {
    public static void main(String[] args) throws Exception {
        List<String> clicks = new ArrayList<>(Arrays.asList(args));
        TvStandIn tv = null;
        // Must hold three comma-separated values (SSAP, SSDP, wake), because ports[2] is read
        // below.
        String[] ports = System.getProperty("tv.ports", "3000,1900,9").split(",");
        if (!clicks.isEmpty() && clicks.get(0).equals("--tv")) {
            clicks.remove(0);
            // With --tv, the ports come from the TvStandIn just started and replace tv.ports.
            tv = new TvStandIn().start();
            ports = new String[] {"" + tv.ssapPort(), "" + tv.ssdpPort(), "" + tv.wolPort()};
        }
        // Set before the test runs, because the app's TvConfig reads these properties once when it
        // is built.
        System.setProperty("webmote.ssapPort", ports[0]);
        System.setProperty("webmote.ssdpHost", "127.0.0.1");
        System.setProperty("webmote.ssdpPort", ports[1]);
        System.setProperty("webmote.wakeTargets", "127.0.0.1");
        System.setProperty("webmote.wakePort", ports[2]);
        // Joined with newlines because the runner creates the test class, which can only read the
        // list back from this property; with no clicks the property is the empty string.
        System.setProperty("run.clicks", String.join("\n", clicks));
        boolean text = "none".equals(System.getProperty("screenshot"));
        for (Failure failure : JUnitCore.runClasses(text ? Run.class : RunNative.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        if (tv != null) {
            System.out.println("TV log: " + tv.log());
            tv.stop();
        }
        // Robolectric leaves non-daemon threads behind.
        System.exit(0);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w400dp-h800dp")
    public static class Run {
        @Test
        public void run() throws Exception {
            // setup() drives the activity through create, start and resume; visible() attaches its
            // window so that views are laid out and can be drawn.
            ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup().visible();
            View decor = activity.get().getWindow().getDecorView();
            // an SSDP round (3 s), then connecting
            settle(5000);
            show(decor, 0);
            int step = 1;
            for (String name : System.getProperty("run.clicks").split("\n")) {
                // With no clicks, splitting the empty property yields one empty name, which is
                // skipped here.
                if (name.isEmpty()) {
                    continue;
                }
                // "long:" before a name long-presses the view
                boolean hold = name.startsWith("long:");
                // substring(5) drops the five characters of "long:". A long press counts as found
                // only if performLongClick reports that it was handled.
                View view = hold ? find(decor, name.substring(5)) : null;
                boolean found = hold ? view != null && view.performLongClick() : click(decor, name);
                System.out.println("> " + (hold ? "long press" : "click") + " \"" + name + "\"" + (found ? "" : ": not found"));
                settle(500);
                // Step 0 is the screen before any click; each click takes the next step number.
                show(decor, step++);
            }
            activity.pause().stop().destroy();
        }
    }

    /**
     * Runs the same test as Run, but draws with Robolectric's native graphics mode.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class RunNative extends Run {
    }

    /** Runs the main looper for this long, so answers from the TV reach the screen. */
    public static void settle(long ms) throws InterruptedException {
        // Idles the main looper every 20 ms of wall-clock time, so work posted from network
        // threads during the sleeps still runs.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the topmost visible view with this text or content description (or its clickable parent). */
    public static boolean click(View root, String name) {
        // Only a clickable result is clicked. The looper is idled either way, so work posted by
        // the click has run before this returns.
        View view = find(root, name);
        boolean found = view != null && view.isClickable();
        if (found) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    /** The topmost visible view with this text or content description, or its clickable parent. */
    public static View find(View root, String name) {
        View view = match(root, name);
        // Walks from the match up through its View parents and returns the first clickable one.
        // The walk ends when a parent is not a View, at the top of the tree; if nothing is
        // clickable, the match itself (or null) is returned.
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).isClickable()) {
                return (View) parent;
            }
        }
        return view;
    }

    private static View match(View view, String name) {
        // A view that is not VISIBLE hides its whole subtree from matching.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last to first and depth-first, so a later sibling, or a
            // matching descendant, wins over an earlier sibling or the group itself. For example,
            // two buttons both labelled OK resolve to the later one.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = match(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean text = view instanceof TextView && name.contentEquals(((TextView) view).getText());
        return text || name.contentEquals(String.valueOf(view.getContentDescription())) ? view : null;
    }

    private static void show(View decor, int step) throws Exception {
        // Prints from the content view, so the window's own decor views are left out.
        print(decor.findViewById(android.R.id.content), "");
        if (!"none".equals(System.getProperty("screenshot"))) {
            // The bitmap takes the decor view's laid-out size, and each step writes its own file
            // under target/screenshots.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/main-activity-" + step + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // One line per visible view: class name, quoted text, bracketed content description,
        // on/off for Checkable, and disabled; each level of children is indented two more spaces.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " on" : " off");
        }
        if (!view.isEnabled()) {
            line.append(" disabled");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
