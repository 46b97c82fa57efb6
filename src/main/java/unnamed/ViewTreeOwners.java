package unnamed;

import android.app.Activity;
import android.app.Application;

import io.github.dornelio.webmote.WebmoteApplication;

/** Finds the app container from an activity. */
public final class ViewTreeOwners {
    public static ComposeHost get(Activity activity) {
        return get(activity.getApplication());
    }

    public static ComposeHost get(Application application) {
        return (ComposeHost) ((WebmoteApplication) application).lazyHolder.getValue();
    }
}
