package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TextFieldStateUpdate implements xk0 {
    public final SaveableHolder state;
    public final Saver mode;
    public final SaveableStateRegistry quality;
    public final String contentId;
    public final Object value;
    public final Object[] inputs;

    public TextFieldStateUpdate(SaveableHolder state, Saver mode, SaveableStateRegistry quality, String contentId, Object value, Object[] inputs) {
        this.state = state;
        this.mode = mode;
        this.quality = quality;
        this.contentId = contentId;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public final Object a() {
        SaveableHolder holder = this.state;
        // Changing quality or contentId marks the state outdated. Mode, value and inputs are
        // overwritten every time without doing so.
        boolean outdated = holder.registry != this.quality;
        if (outdated) {
            holder.registry = this.quality;
        }
        String currentId = holder.key;
        String newId = this.contentId;
        if (!Intrinsics.areEqual(currentId, newId)) {
            holder.key = newId;
            outdated = true;
        }
        holder.saver = this.mode;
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
