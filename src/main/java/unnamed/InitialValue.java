package unnamed;

import kotlin.jvm.functions.Function0;

/** Initial states of the service-key panel: kind 16 the expanded flag (false), kind 17 the selected key (none); kind 6 no text input interceptor. */
final class InitialValue implements Function0 {
    private final byte kind;

    InitialValue(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return kind == 6 ? null : SnapshotStateKt.mutableStateOf(kind == 16 ? Boolean.FALSE : null);
    }
}
