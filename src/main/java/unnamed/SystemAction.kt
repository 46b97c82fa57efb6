/*
 * Turns a widget tap into a TV command. Each button's click listener calls WidgetAction.run, which
 * calls perform. perform starts KeepAliveService and then works in the app scope: it sends code 13
 * if the UI state is not Connected, waits for a usable connection, and then sends the command.
 * Volume actions go as SSAP requests; the other actions go as key commands.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import app.canapestudio.webmote.R
import io.github.dornelio.webmote.service.KeepAliveService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** What a widget button does on the TV; a TV that is not connected is connected first. */
enum class SystemAction {
    Up, Down, Left, Right, Ok, VolumeUp, VolumeDown;

    fun action() = WidgetAction(this)

    /**
     * Takes the app container from the application context, so any Context works here, including a
     * view's context passed from a click listener.
     */
    fun perform(context: Context) {
        val host = ViewTreeOwners.get(context.applicationContext as Application)
        val remote = host.remote
        val uiState = host.appState.uiState
        context.startForegroundService(Intent(context, KeepAliveService::class.java))
        host.appState.scope.launch {
            if ((uiState.value as RemoteUiState).connectionState != ConnectionState.Connected) {
                remote.perform(RemoteKeyCommand(remote, 13.toByte()))
            }
            // Keys go over the pointer socket, so they wait until its availability is known.
            withTimeoutOrNull(remote.connection.config.connectWindowMs + remote.connection.config.requestTimeoutMs) {
                // Waits at most connectWindowMs + requestTimeoutMs (15000 ms with the defaults).
                // VolumeUp and VolumeDown (ordinals 5 and 6) skip the pointer check. On timeout
                // the result is null, and the command below is still sent.
                uiState.first { (it as RemoteUiState).connectionState == ConnectionState.Connected && (ordinal >= VolumeUp.ordinal || it.controls.pointerAvailability != Availability.Unknown) }
            }
            // Up, Down, Left and Right send their ordinal as the key code, so Left sends 2; Ok
            // sends 22 instead of its ordinal 4.
            when (this@SystemAction) {
                VolumeUp -> remote.ssap.request(null, "ssap://audio/volumeUp")
                VolumeDown -> remote.ssap.request(null, "ssap://audio/volumeDown")
                Ok -> remote.perform(RemoteKeyCommand(remote, 22.toByte()))
                else -> remote.perform(RemoteKeyCommand(remote, ordinal.toByte()))
            }
        }
    }
}

/** A widget click action: runs its SystemAction. */
class WidgetAction(@JvmField val action: SystemAction) {
    fun run(context: Context) = action.perform(context)
}

/** The widget's buttons: an icon button per action, and the centre OK button. */
object WidgetButtons {
    @JvmStatic fun actionButton(icon: Int, label: Int, action: WidgetAction, sizeDp: Float, highlighted: Boolean, c: Composer, changed: Int, mask: Int) {
        val button = ImageButton(c.context)
        button.setImageResource(icon)
        // The tag holds the icon resource and the action ordinal; centerButton stores 0 in place
        // of an icon.
        button.tag = intArrayOf(icon, action.action.ordinal)
        button.contentDescription = c.context.getString(label)
        button.setOnClickListener { action.run(it.context) }
        c.add(button, null).layoutParams = LinearLayout.LayoutParams(c.px(sizeDp), c.px(sizeDp))
    }

    @JvmStatic fun centerButton(sizeDp: Float, c: Composer, changed: Int) {
        val button = Button(c.context)
        button.setText(R.string.remote_ok)
        button.tag = intArrayOf(0, SystemAction.Ok.ordinal)
        button.setOnClickListener { SystemAction.Ok.action().run(it.context) }
        c.add(button, null).layoutParams = LinearLayout.LayoutParams(c.px(sizeDp), c.px(sizeDp))
    }
}
