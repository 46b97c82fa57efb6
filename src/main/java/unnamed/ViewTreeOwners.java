package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.canapestudio.webmote.R;

import io.github.dornelio.webmote.WebmoteApplication;

/** Finds the app container from an activity, and the lifecycle owner a view tree carries. */
public final class ViewTreeOwners {
    public static ComposeHost get(Activity activity) {
        return get(activity.getApplication());
    }

    public static ComposeHost get(Application application) {
        return (ComposeHost) ((WebmoteApplication) application).lazyHolder.getValue();
    }

    public static Object getLifecycleOwner(View view) {
        return view.getTag(R.id.view_tree_lifecycle_owner);
    }
}
