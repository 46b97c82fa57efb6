package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentsAndroidTest {
    @Test
    public void accessibilityHelperGivesTheViewItsProvider() {
        AccessibilityNodeProvider provider = new AccessibilityNodeProvider() {
        };
        AccessibilityHelper helper = new AccessibilityHelper() {
            @Override
            public NodeProvider createNodeProvider(View view) {
                return new NodeProvider(provider);
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAccessibilityDelegate(helper.helper);
        assertSame(provider, view.getAccessibilityNodeProvider());
    }

    @Test
    public void keyEventWrappersCompareByTheirEvent() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        assertEquals(new KeyEventWrapper(event), new KeyEventWrapper(event));
        assertNotEquals(new KeyEventWrapper(event), new KeyEventWrapper(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
    }

    @Test
    public void fontLoaderCachesUnderTheAdjustedWeight() {
        FontLoader loader = new FontLoader(null, new x7(700));
        m53 first = loader.resolveTypeface(null, new ak0(400), 0, 0);
        assertSame(first, loader.resolveTypeface(null, new ak0(400), 0, 0));
        assertSame(first, lj0.a.c_2.a(new l53(null, new ak0(1000), 0, 0, null)));
        assertNotEquals(first, loader.resolveTypeface(new wm0("serif"), new ak0(100), 1, 0));
    }
}
