/*
 * A foreground service and its starter keep a TV session open in the background for a limited
 * time. KeepAliveStarter is registered on the Application. It starts the service when an activity
 * stops while the UI state says Connected, and stops it when any activity starts. On each start
 * the service posts its notification and captures the config and the start time. It then launches,
 * on the core's scope, a watch that runs a KeepAliveCoroutine for each change of the TV-off
 * condition, with all runs sharing one flag. onKeepAliveTimeout closes the session and ends the
 * service.
 */
package io.github.dornelio.webmote.service

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import app.canapestudio.webmote.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import unnamed.ConnectionState
import unnamed.KeepAliveCoroutine
import unnamed.RemoteController
import unnamed.RemoteKeyCommand
import unnamed.RemoteUiState
import unnamed.TvConfig
import unnamed.ViewTreeOwners
import kotlin.jvm.internal.Ref

/** Keeps the TV connection for a while after the app leaves the foreground, then releases it and stops. */
class KeepAliveService : Service() {
    /**
     * The watch launched by the latest onStartCommand; it is cancelled before a new one starts, on
     * timeout and on destroy.
     */
    private var job: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose id already exists is allowed, so this can repeat on every
        // start; low importance keeps the notification silent.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        // The system requires startForeground soon after startForegroundService, so it comes
        // before any other work.
        startForeground(1, Notification.Builder(this, CHANNEL).setSmallIcon(R.drawable.ic_widget_up)
            .setContentTitle(getString(R.string.keep_alive_notification)).build())
        // A repeated start replaces the earlier watch, and a fresh start time and flag are taken
        // below for the new one.
        job?.cancel()
        val core = ViewTreeOwners.get(application).appState
        config = core.config
        val started = SystemClock.elapsedRealtime()
        val flag = Ref.BooleanRef()
        // Each off edge emits true and then false at once; collectLatest cancels the run for the
        // previous value when a new one arrives, so the run for true is cut short by the run for
        // false.
        job = core.scope.launch {
            // Turning the TV off sets the flag, then waits only the minimum delay.
            core.uiState.map { (it as RemoteUiState).connectionState == ConnectionState.Off }.distinctUntilChanged()
                .transform { off -> if (off) emit(true); emit(false) }
                .collectLatest { KeepAliveCoroutine(flag, started, this@KeepAliveService).invoke(it) }
        }
        return START_NOT_STICKY
    }

    fun onKeepAliveTimeout() {
        // Closes the current session first, so the TV connection ends even though the service is
        // what stops next.
        ViewTreeOwners.get(application).appState.connectionController.reset()
        job?.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        job?.cancel()
    }

    companion object {
        private const val CHANNEL = "keep_alive"
        // The app's settings, taken when the service starts.
        private lateinit var config: TvConfig
        /**
         * Reading either duration before the first onStartCommand in the process throws, since
         * config is lateinit.
         */
        val keepAliveDuration: Duration get() = config.keepAliveMs.milliseconds
        val minStopDelay: Duration get() = config.minStopDelayMs.milliseconds
    }
}

/**
 * Starts the keep-alive service when an activity of the app stops while a TV is connected, and stops it when one starts;
 * the connection watcher runs while an activity is started.
 */
class KeepAliveStarter(private val remote: RemoteController) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStopped(activity: Activity) {
        remote.perform(RemoteKeyCommand(remote, 21))
        // A configuration change stops and restarts the activity, so it is skipped to keep a
        // rotation from starting the service.
        if (!activity.isChangingConfigurations && (remote.connection.uiState.value as RemoteUiState).connectionState == ConnectionState.Connected) {
            activity.startForegroundService(Intent(activity, KeepAliveService::class.java))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        activity.stopService(Intent(activity, KeepAliveService::class.java))
        remote.perform(RemoteKeyCommand(remote, 20))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
