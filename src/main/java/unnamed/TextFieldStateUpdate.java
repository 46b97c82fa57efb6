package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TextFieldStateUpdate implements xk0 {
    public final ja2 state;
    public final fb2 mode;
    public final ma2 quality;
    public final String contentId;
    public final Object value;
    public final Object[] inputs;

    public TextFieldStateUpdate(ja2 state, fb2 mode, ma2 quality, String contentId, Object value, Object[] inputs) {
        this.state = state;
        this.mode = mode;
        this.quality = quality;
        this.contentId = contentId;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public final Object a() {
        ja2 holder = this.state;
        // Changing quality or contentId marks the state outdated. Mode, value and inputs are
        // overwritten every time without doing so.
        boolean outdated = holder.g != this.quality;
        if (outdated) {
            holder.g = this.quality;
        }
        String currentId = holder.h;
        String newId = this.contentId;
        if (!Intrinsics.areEqual(currentId, newId)) {
            holder.h = newId;
            outdated = true;
        }
        holder.f = this.mode;
        holder.i = this.value;
        holder.j = this.inputs;
        zd entry = holder.k;
        // Only an outdated update discards entry: L runs first, then k is cleared, then holder.b
        // is called.
        if (entry != null && outdated) {
            entry.L();
            holder.k = null;
            holder.b();
        }
        return Unit.INSTANCE;
    }
}
