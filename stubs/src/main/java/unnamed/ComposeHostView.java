// Compose ComposeView stand-in: composes its root into a content column and a dialog overlay; recomposes on state changes (not while touched)
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.functions.Function2;

public class ComposeHostView extends FrameLayout {
    private static final Set<ComposeHostView> live = Collections.newSetFromMap(new WeakHashMap<>());
    final LinearLayout content;
    final FrameLayout overlay;
    final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()));
    private final HashMap<String, ArrayList<Object>> slots = new HashMap<>();
    private final HashSet<String> visited = new HashSet<>();
    private Function2 root;
    private boolean scheduled;
    private boolean touching;

    public ComposeHostView(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        addView(scroll);
        overlay = new FrameLayout(context);
        addView(overlay);
    }

    /**
     * Does nothing, whereas ComposeView makes the given context the parent of its composition.
     */
    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(Function2 root) {
        this.root = root;
        live.add(this);
        SnapshotMutableStateImpl.onChange = ComposeHostView::recomposeAll;
        compose();
    }

    static void recomposeAll() {
        for (ComposeHostView host : new ArrayList<>(live)) {
            host.recompose();
        }
    }

    // Posts one pass to the main thread; several changes before it runs share it.
    public void recompose() {
        if (!scheduled) {
            scheduled = true;
            new Handler(Looper.getMainLooper()).post(this::compose);
        }
    }

    // A pass waits while a finger is down, so the touched view is not replaced mid-gesture.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touching = event.getActionMasked() != MotionEvent.ACTION_UP && event.getActionMasked() != MotionEvent.ACTION_CANCEL;
        boolean handled = super.dispatchTouchEvent(event);
        if (!touching && scheduled) {
            new Handler(Looper.getMainLooper()).post(this::compose);
        }
        return handled;
    }

    private void compose() {
        if (touching) {
            return;
        }
        scheduled = false;
        // Every pass drops all views and reruns the root, unlike Compose, which reruns only
        // invalidated scopes and keeps existing nodes.
        content.removeAllViews();
        overlay.removeAllViews();
        visited.clear();
        try {
            root.invoke(new Composer(this, content), 0);
        } finally {
            // Values of groups this pass did not reach are forgotten, and their flow collectors stopped.
            slots.entrySet().removeIf(e -> {
                if (visited.contains(e.getKey())) {
                    return false;
                }
                for (Object slot : e.getValue()) {
                    if (slot instanceof FlowState) {
                        ((FlowState) slot).dispose();
                    }
                }
                return true;
            });
            overlay.setBackgroundColor(overlay.getChildCount() > 0 ? 0x80000000 : 0);
            overlay.setClickable(overlay.getChildCount() > 0);
        }
    }

    ArrayList<Object> slots(String path) {
        visited.add(path);
        return slots.computeIfAbsent(path, k -> new ArrayList<>());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        live.remove(this);
        CoroutineScopeKt.cancel(scope, null);
    }
}
