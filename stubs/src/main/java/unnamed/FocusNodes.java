// Compose UI focus and content-capture internals (TypedTask kinds 0-3): focus nodes, focus owner and state, content capture, scatter set
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;


interface FocusEventModifierNode {
    void onFocusEvent(FocusStateImpl state);
}

enum FocusStateImpl {
    Active, ActiveParent, Captured, Inactive
}

/** Focus target node (kind 1024). */
class FocusTargetNode extends ModifierNode {
    FocusStateImpl state = FocusStateImpl.Inactive;
    boolean invalidated;

    FocusTargetNode() {
        kindSet = 1024;
    }

    void invalidateFocus() {
        invalidated = true;
    }

    FocusStateImpl getFocusState() {
        return state;
    }

    static FocusStateImpl focusStateOf(FocusTargetNode node) {
        return node.getFocusState();
    }
}

/** The focus owner the invalidation manager reports to. */
class FocusOwner {
    FocusTargetNode active;
    FocusTargetNode rootFocusNode = new FocusTargetNode();
    int invalidations;

    FocusTargetNode getActiveFocusTargetNode() {
        return active;
    }

    void invalidateOwnerFocusState() {
        invalidations++;
    }
}

class FocusInvalidationManager {
    FocusOwner focusOwner = new FocusOwner();
    MutableScatterSet focusTargetNodes = new MutableScatterSet();
    MutableScatterSet focusEventNodes = new MutableScatterSet();
    boolean isInvalidationScheduled;
}

class FocusOwnerImpl {
    FocusTargetNode rootFocusNode = new FocusTargetNode();
}

/** The receiver of TypedTask kind 1, an unknown holder of a value. */
class ValueSource {
    Object value;

    Object currentValue() {
        return value;
    }
}

/** ContentCaptureSessionCompat: the session and its view. */
final class ContentCaptureSessionCompat {
    Object mWrappedObj;
    View mView;
}

/** ViewCompatShims.Api30Impl. */
final class Api30Impl {
    /**
     * Always sets YES, where ViewCompat's version takes the mode as an argument.
     */
    static void setImportantForContentCapture(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}

/** ViewCompatShims.Api29Impl. */
final class Api29Impl {
    static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}

/** A scatter set of capacity 7: metadata holds one byte per slot (0x80 empty, 0xFE deleted, 0xFF sentinel, below 0x80 full). */
final class MutableScatterSet {
    long[] metadata = new long[2];
    Object[] elements = new Object[7];

    MutableScatterSet() {
        clear();
    }

    private int meta(int slot) {
        return (int) (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 255;
    }

    private void setMeta(int slot, int value) {
        int shift = (slot & 7) << 3;
        metadata[slot >> 3] = (metadata[slot >> 3] & ~(255L << shift)) | ((long) value << shift);
    }

    /**
     * Scans all slots and matches by identity, unlike androidx.collection's ScatterSet, which
     * probes by hash and compares with equals.
     */
    boolean contains(Object element) {
        for (int slot = 0; slot < elements.length; slot++) {
            if (meta(slot) < 128 && elements[slot] == element) {
                return true;
            }
        }
        return false;
    }

    boolean add(Object element) {
        if (contains(element)) {
            return false;
        }
        for (int slot = 0; slot < elements.length; slot++) {
            if (meta(slot) >= 128) {
                elements[slot] = element;
                setMeta(slot, element.hashCode() & 127);
                return true;
            }
        }
        // Throws when all seven slots are full, where the library set grows instead.
        throw new IllegalStateException("full");
    }

    /**
     * Returns nothing, unlike the library's remove, which reports whether it removed an element.
     */
    void remove(Object element) {
        for (int slot = 0; slot < elements.length; slot++) {
            if (meta(slot) < 128 && elements[slot] == element) {
                elements[slot] = null;
                setMeta(slot, 0xFE);
            }
        }
    }

    void clear() {
        metadata[0] = 0xFF80808080808080L;
        metadata[1] = 0x8080808080808080L;
        java.util.Arrays.fill(elements, null);
    }
}
