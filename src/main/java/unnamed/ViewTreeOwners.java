package unnamed;

import android.app.Activity;
import android.view.View;

import app.canapestudio.webmote.R;

import io.github.dornelio.webmote.WebmoteApplication;

/** Finds the app container from an activity, and the lifecycle owner a view tree carries. */
public final class ViewTreeOwners {
    public static ComposeHost get(Activity activity) {
        return (ComposeHost) ((WebmoteApplication) activity.getApplication()).lazyHolder.getValue();
    }

    public static Object getLifecycleOwner(View view) {
        return view.getTag(R.id.view_tree_lifecycle_owner);
    }
}
