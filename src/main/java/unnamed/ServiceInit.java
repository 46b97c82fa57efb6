package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;

/** Kind 7 builds the app container for the application. */
public final class ServiceInit implements Function0 {
    public final Object owner;
    public final byte kind;

    public ServiceInit(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ComposeHost.create((Context) owner);
    }
}
