package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import io.github.dornelio.webmote.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Kind 1: asks once for the notification permission where the system requires it. */
class ActivityCoroutine(private val activity: MainActivity, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

/** Hands the remote's navigation events (apps, inputs) to the root screen while the activity lives. */
class ContentCoroutine(activity: MainActivity, private val host: ComposeHost, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.remote.navigation.events.flow.collect { host.screen.setValue(it) }
    }
}
