// Compose Composer stand-in: runs every composable body, remembers values per group path, emits Android views
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.Gravity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

public final class Composer {
    /** What rememberedValue gives for a slot not written yet. */
    public static final Object Empty = new Object();
    /**
     * Always true, so callers take the inserting path on every pass; in Compose it is true only
     * while new groups are being inserted.
     */
    public final boolean inserting = true;
    public final long compositeKeyHashCode = 0L;
    public final Context context;
    final ComposeHostView host;
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();

    private static final class Group {
        final String path;
        final ArrayList<Object> slots;
        final HashMap<Integer, Integer> seen = new HashMap<>();
        int cursor;

        Group(String path, ArrayList<Object> slots) {
            this.path = path;
            this.slots = slots;
        }
    }

    Composer(ComposeHostView host, ViewGroup root) {
        this.host = host;
        this.context = host.getContext();
        groups.push(new Group("", host.slots("")));
        parents.push(root);
    }

    private void start(int key) {
        Group top = groups.peek();
        String path = top.path + "/" + key + "." + (top.seen.merge(key, 1, Integer::sum) - 1);
        groups.push(new Group(path, host.slots(path)));
    }

    public void startRestartGroup(int key) {
        start(key);
    }

    public void startReplaceGroup(int key) {
        start(key);
    }

    // The whole composition restarts from the root, so no group needs its own restart lambda.
    public RecomposeScopeImpl endRestartGroup() {
        groups.pop();
        return null;
    }

    public void end(boolean node) {
        if (node) {
            parents.pop();
        } else {
            groups.pop();
        }
    }

    public boolean shouldExecute(int parametersChanged, boolean execute) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    /**
     * Every changed overload answers true, so nothing is skipped; Compose compares against the
     * value stored on the last pass.
     */
    public boolean changed(boolean value) {
        return true;
    }

    public boolean changed(int value) {
        return true;
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    public Object rememberedValue() {
        Group top = groups.peek();
        int i = top.cursor++;
        return i < top.slots.size() ? top.slots.get(i) : Empty;
    }

    public void updateRememberedValue(Object value) {
        Group top = groups.peek();
        while (top.slots.size() < top.cursor) {
            top.slots.add(Empty);
        }
        top.slots.set(top.cursor - 1, value);
    }

    public Object consume(Object local) {
        return ((CompositionLocal) local).value;
    }

    public PersistentCompositionLocalMap getCurrentCompositionLocalMap() {
        // Null here, where Compose returns the current locals map.
        return null;
    }

    public void startReusableNode() {
    }

    public void createNode(Object factory) {
    }

    public void useNode() {
    }

    // View emission for the stand-in's own composables: add a leaf, or push a container its content goes into.
    public View add(View view, Modifier modifier) {
        parents.peek().addView(view);
        if (modifier != null) {
            modifier.apply(view);
        }
        return view;
    }

    public <V extends ViewGroup> V push(V group, Modifier modifier) {
        add(group, modifier);
        parents.push(group);
        return group;
    }

    public void pop() {
        parents.pop();
    }

    ViewGroup top() {
        return parents.peek();
    }

    // Dialogs go to the host's overlay, above the content.
    public <V extends ViewGroup> V pushOverlay(V dialog) {
        host.overlay.addView(dialog, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        parents.push(dialog);
        return dialog;
    }

    public int px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
