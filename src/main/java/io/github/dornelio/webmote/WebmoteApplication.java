package io.github.dornelio.webmote;

import android.app.Application;

import unnamed.LazyHolder;
import unnamed.ServiceInit;

public final class WebmoteApplication extends Application {
    public static final int DEFAULT_VALUE;
    public final LazyHolder lazyHolder;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebmoteApplication() {
        // The ServiceInit receives this application and is kept only inside lazyHolder.
        ServiceInit init = new ServiceInit(this, (byte) 7);
        this.lazyHolder = new LazyHolder(init);
    }
}
