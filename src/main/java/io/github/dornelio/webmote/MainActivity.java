package io.github.dornelio.webmote;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.canapestudio.webmote.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ActivityCoroutine;
import unnamed.ActivityLauncher;
import unnamed.Api28Styler;
import unnamed.Api29Styler;
import unnamed.Api30Styler;
import unnamed.Api35Styler;
import unnamed.BaseActivity;
import unnamed.BaseStyler;
import unnamed.Builders;
import unnamed.RemoteController;
import unnamed.ComposeHost;
import unnamed.ComposeHostView;
import unnamed.Config;
import unnamed.ContentCoroutine;
import unnamed.ContentFactory;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApplier;
import unnamed.IdSequenceSource;
import unnamed.FilteredSequence;
import unnamed.ResultCallback;
import unnamed.LayoutDefaults;
import unnamed.LifecycleHolder;
import unnamed.LifecycleState;
import unnamed.Module;
import unnamed.Predicate;
import unnamed.Failures;
import unnamed.RegisterCallback;
import unnamed.RemoteKeyCommand;
import unnamed.ResultContract;
import unnamed.ScrimProvider;
import unnamed.SequenceIterable;
import unnamed.StyleOverlayView;
import unnamed.SystemBarStyle;
import unnamed.ViewTreeOwners;
import unnamed.ViewTreeSavedState;
import unnamed.ViewTreeViewModelStore;
import unnamed.ActivityResultRegistry;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public final ActivityLauncher activityLauncher;

    static {
        DEFAULT_VALUE = 0;
    }

    public MainActivity() {
        // The launcher built at the end of the constructor reuses this same contract and the same
        // key.
        ResultContract contract = new ResultContract((byte) 22);
        ResultCallback callback = new ResultCallback((byte) 29);

        ActivityResultRegistry registry = this.activityResultRegistry;

        Map codeToKey = registry.codeToKey;
        LinkedHashMap keyToCode = registry.keyToCode;
        // Each construction takes a new counter value, so each instance gets its own registry key.
        String key = "activity_rq#" + nextRequestCode.getAndIncrement();
        LinkedHashMap pendingResults = registry.pendingResults;

        // Registering at or after STARTED throws, and running this in the constructor keeps it
        // ahead of that point.
        if (lifecycleRegistry.state.compareTo(LifecycleState.STARTED) >= 0) {
            throw new IllegalStateException(("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycleRegistry.state + ". LifecycleOwners must call register before they are STARTED.").toString());
        }

        // A key is given a code only once. A key that already has a code keeps it.
        if (keyToCode.get(key) == null) {
            IdSequenceSource source = new IdSequenceSource((byte) 0);
            FilteredSequence filtered = new FilteredSequence(source, new Predicate(source, (byte) 25), (byte) 1);
            Iterator iterator = new SequenceIterable(filtered).iterator();

            // This takes the first candidate not already in codeToKey. If the sequence runs out,
            // it fails rather than reuse a taken code.
            while (true) {
                if (!iterator.hasNext()) {
                    Failures.noSuchElement("Sequence contains no element matching the predicate.");
                    throw null;
                }
                Number number = (Number) iterator.next();
                if (!codeToKey.containsKey(number.intValue())) {
                    int intValue = number.intValue();
                    // Both maps are written together so that codeToKey and keyToCode stay exact
                    // inverses of each other.
                    codeToKey.put(intValue, key);
                    keyToCode.put(key, intValue);
                    break;
                }
            }
        }

        // An existing holder for this key is reused, so any earlier observers stay attached next
        // to the new one.
        LifecycleHolder holder = (LifecycleHolder) pendingResults.get(key);
        if (holder == null) {
            holder = new LifecycleHolder(lifecycleRegistry);
        }

        // The observer goes onto the lifecycle and into the holder's list, and the two must stay
        // in step.
        RegisterCallback observer = new RegisterCallback(registry, key, callback, contract);
        holder.lifecycle.addObserver(observer);
        holder.observers.add(observer);

        pendingResults.put(key, holder);

        this.activityLauncher = new ActivityLauncher(registry, key, contract, (byte) 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrimProvider scrimProvider = new ScrimProvider((byte) 13);
        SystemBarStyle darkStyle = new SystemBarStyle(0, 0, scrimProvider);

        int lightScrim = EdgeToEdge.lightScrim;
        int darkScrim = EdgeToEdge.darkScrim;
        ScrimProvider lightProvider = new ScrimProvider((byte) 13);
        SystemBarStyle lightStyle = new SystemBarStyle(lightScrim, darkScrim, lightProvider);

        View decorView = this.getWindow().getDecorView();

        // The styler is chosen by SDK level on the first call and cached in EdgeToEdge.styler for
        // later calls.
        BaseStyler styler = EdgeToEdge.styler;
        if (styler == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                styler = new Api35Styler();
            } else if (sdk >= Build.VERSION_CODES.R) {
                styler = new Api30Styler();
            } else if (sdk >= Build.VERSION_CODES.Q) {
                styler = new Api29Styler();
            } else if (sdk >= Build.VERSION_CODES.P) {
                styler = new Api28Styler();
            } else {
                styler = new BaseStyler();
            }
            EdgeToEdge.styler = styler;
        }

        EdgeToEdgeApplier applier = new EdgeToEdgeApplier(styler, darkStyle, lightStyle, this, decorView);
        ViewGroup group = (ViewGroup) decorView;

        // Only one overlay view per decor view: skip adding if a styler-tagged child already exists
        boolean found = false;
        for (int i = 0; i < group.getChildCount(); ) {
            int idx = i;
            i++;
            View child = group.getChildAt(idx);
            // getChildAt gives null for an index past the end, which would mean the child count
            // changed during the scan.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof BaseStyler) {
                found = true;
                break;
            }
        }

        if (!found) {
            Context ctx = group.getContext();
            View overlay = new StyleOverlayView(applier, ctx);
            // The styler tag is what lets the scan above find this overlay on later calls. A gone
            // overlay takes no layout space and, with willNotDraw, never draws.
            overlay.setTag(styler);
            overlay.setVisibility(View.GONE);
            overlay.setWillNotDraw(true);
            group.addView(overlay);
        }

        applier.run();
        styler.apply(this.getWindow());

        Builders.launch(Module.getLifecycleScope(this), null, null, new ActivityCoroutine(this, null, (byte) 1), 3);

        ComposeHost composeHost = ViewTreeOwners.get(this);
        ContentFactory factory = new ContentFactory(composeHost, (byte) 0);
        Config config = new Config(-2131979862, true, factory);

        View decor = this.getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decor.findViewById(android.R.id.content);
        View child = rootView.getChildAt(0);

        // Only the first child of the content view is checked. Any other view there is replaced by
        // setContentView.
        ComposeHostView existing = child instanceof ComposeHostView ? (ComposeHostView) child : null;

        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(config);
        } else {
            ComposeHostView fresh = new ComposeHostView(this);
            fresh.setParentCompositionContext(null);
            fresh.setContent(config);

            // Owner tags go on the decor view only where none is set, so owners already present
            // are kept. This happens before setContentView attaches the new host.
            View start = this.getWindow().getDecorView();
            if (ViewTreeOwners.getLifecycleOwner(start) == null) {
                start.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewTreeViewModelStore.getViewModelStoreOwner(start) == null) {
                start.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedState.getSavedStateRegistryOwner(start) == null) {
                start.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            this.setContentView(fresh, LayoutDefaults.layoutParams);
        }

        // This is launched after the content is set, in the same activity scope as the first
        // coroutine.
        Builders.launch(Module.getLifecycleScope(this), null, null, new ContentCoroutine(this, composeHost, null), 3);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // This runs on every start, after the base class has handled the start.
        ComposeHost composeHost = ViewTreeOwners.get(this);
        composeHost.start();

        RemoteController callbacks = ViewTreeOwners.get(this).remote;
        // A new RemoteKeyCommand is registered on each call to onStart.
        callbacks.register(new RemoteKeyCommand(callbacks, (byte) 13));
    }
}
