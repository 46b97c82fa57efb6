package unnamed;

import android.app.Activity;

import io.github.dornelio.webmote.WebmoteApplication;

/** Finds the app container from an activity. */
public final class ViewTreeOwners {
    public static ComposeHost get(Activity activity) {
        return (ComposeHost) ((WebmoteApplication) activity.getApplication()).lazyHolder.getValue();
    }
}
