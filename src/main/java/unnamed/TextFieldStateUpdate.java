package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class TextFieldStateUpdate implements Function0 {
    public final SaveableHolder holder;
    public final Saver saver;
    public final SaveableStateRegistry registry;
    public final String key;
    public final Object value;
    public final Object[] inputs;

    public TextFieldStateUpdate(SaveableHolder holder, Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public final Object invoke() {
        SaveableHolder holder = this.holder;
        // Changing registry or key marks the entry outdated. Saver, value and inputs are
        // overwritten every time without doing so.
        boolean outdated = holder.registry != this.registry;
        if (outdated) {
            holder.registry = this.registry;
        }
        String currentKey = holder.key;
        String newKey = this.key;
        if (!Intrinsics.areEqual(currentKey, newKey)) {
            holder.key = newKey;
            outdated = true;
        }
        holder.saver = this.saver;
        holder.value = this.value;
        holder.inputs = this.inputs;
        SaveableStateRegistry.Entry entry = holder.entry;
        // Only an outdated update discards entry: unregister runs first, then entry is cleared, then holder.register
        // is called.
        if (entry != null && outdated) {
            entry.unregister();
            holder.entry = null;
            holder.register();
        }
        return Unit.INSTANCE;
    }
}
