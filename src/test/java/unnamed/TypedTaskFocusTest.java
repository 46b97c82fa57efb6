package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypedTaskFocusTest {
    static class Event extends gi1 implements ki0 {
        bj0 state;

        Event() {
            h = 4096;
        }

        @Override
        public void Y(bj0 state) {
            this.state = state;
        }
    }

    @Test
    public void invalidationGivesTheFocusedStateToItsEventNodeAndActiveParentAbove() {
        d31 outer = new d31();
        d31 inner = new d31();
        inner.parent = outer;
        Event parentEvent = new Event();
        outer.a(parentEvent);
        outer.a(new dj0());
        Event ownEvent = new Event();
        inner.a(ownEvent);
        dj0 focused = new dj0();
        focused.state = bj0.Active;
        inner.a(focused);
        Event other = new Event();

        qi0 manager = new qi0();
        manager.a.active = focused;
        manager.c.add(focused);
        manager.d.add(parentEvent);
        manager.d.add(ownEvent);
        manager.d.add(other);
        manager.e = true;
        new TypedTask(0, manager, qi0.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 2).a();

        assertEquals(bj0.Active, ownEvent.state);
        assertEquals(bj0.ActiveParent, parentEvent.state);
        assertEquals(bj0.Inactive, other.state);
        assertTrue(focused.invalidated);
        assertEquals(1, manager.a.invalidations);
        assertFalse(manager.d.c(other) || manager.e);
    }

    @Test
    public void contentCaptureMarksTheViewImportant() {
        View view = new View(RuntimeEnvironment.getApplication());
        Object compat = new TypedTask(0, view, View.class, "getContentCaptureSession", "", 0, (byte) 0).a();
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.getImportantForContentCapture());
        assertTrue(compat == null || ((fv0) compat).f == view);
    }
}
