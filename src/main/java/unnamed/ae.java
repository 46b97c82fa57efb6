package unnamed;

import android.content.SharedPreferences;

/** AppSettings as the service-key panel sees it; s is serviceWarningAccepted. */
public final class ae extends AppSettings {
    public final StateFlowImpl s;

    public ae(SharedPreferences preferences) {
        super(preferences);
        this.s = serviceWarningAccepted;
    }
}
