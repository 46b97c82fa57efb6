/*
 * Reads the warning flag from the preferences once, into a state flow; an absent key reads as
 * false.
 */
package unnamed;

import android.content.SharedPreferences;

/** App preferences: whether the service-menu warning was accepted. */
public final class AppSettings {
    public final SharedPreferences preferences;
    public final StateFlowImpl serviceWarningAccepted;

    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
        this.serviceWarningAccepted = new StateFlowImpl(preferences.getBoolean("service_warning_accepted", false));
    }
}
