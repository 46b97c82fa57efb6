// Compose UI focus and content-capture internals under their short names (TypedTask kinds 0-3): nodes, chain, focus state, scatter set
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;


/** Focus event node: Y = onFocusEvent. */
interface ki0 {
    void Y(bj0 state);
}

enum bj0 {
    Active, ActiveParent, Captured, Inactive
}

/** Focus target node (kind 1024). */
class dj0 extends ModifierNode {
    bj0 state = bj0.Inactive;
    boolean invalidated;

    dj0() {
        kindSet = 1024;
    }

    void U0() {
        invalidated = true;
    }

    bj0 T0() {
        return state;
    }

    static bj0 W0(dj0 node) {
        return node.T0();
    }
}

/** The root focus owner: f() the active target, c_2 the root target, c() invalidates the owner. */
class vi0 {
    dj0 active;
    dj0 c_2 = new dj0();
    int invalidations;

    dj0 f() {
        return active;
    }

    void c() {
        invalidations++;
    }
}

/** FocusInvalidationManager: a owner, c pending targets, d pending event nodes, e scheduled. */
class qi0 {
    vi0 a = new vi0();
    al1 c = new al1();
    al1 d = new al1();
    boolean e;
}

/** Focus owner: A its root focus target. */
class gj0 {
    dj0 A = new dj0();
}

class kw2 {
    Object value;

    Object w0() {
        return value;
    }
}

/** ContentCaptureSessionCompat: g the session, f the view. */
final class fv0 {
    Object g;
    View f;
}

final class t1 {
    static void g(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}

final class qy {
    static ContentCaptureSession c(View view) {
        return view.getContentCaptureSession();
    }
}

/** A scatter set of capacity 7: a holds one metadata byte per slot (0x80 empty, 0xFE deleted, 0xFF sentinel, below 0x80 full). */
final class al1 {
    long[] a = new long[2];
    Object[] b = new Object[7];

    al1() {
        b();
    }

    private int meta(int slot) {
        return (int) (a[slot >> 3] >>> ((slot & 7) << 3)) & 255;
    }

    private void setMeta(int slot, int value) {
        int shift = (slot & 7) << 3;
        a[slot >> 3] = (a[slot >> 3] & ~(255L << shift)) | ((long) value << shift);
    }

    boolean c(Object element) {
        for (int slot = 0; slot < b.length; slot++) {
            if (meta(slot) < 128 && b[slot] == element) {
                return true;
            }
        }
        return false;
    }

    boolean add(Object element) {
        if (c(element)) {
            return false;
        }
        for (int slot = 0; slot < b.length; slot++) {
            if (meta(slot) >= 128) {
                b[slot] = element;
                setMeta(slot, element.hashCode() & 127);
                return true;
            }
        }
        throw new IllegalStateException("full");
    }

    void l(Object element) {
        for (int slot = 0; slot < b.length; slot++) {
            if (meta(slot) < 128 && b[slot] == element) {
                b[slot] = null;
                setMeta(slot, 0xFE);
            }
        }
    }

    void b() {
        a[0] = 0xFF80808080808080L;
        a[1] = 0x8080808080808080L;
        java.util.Arrays.fill(b, null);
    }
}
