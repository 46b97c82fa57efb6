package unnamed;

import android.content.Context;

/** Kind 7 builds the app container for the application. */
public final class ServiceInit implements xk0 {
    public final Object owner;
    public final byte kind;

    public ServiceInit(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return ComposeHost.create((Context) owner);
    }
}
