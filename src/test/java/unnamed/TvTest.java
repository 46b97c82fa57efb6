/*
 * Each test gets a freshly started TvStandIn and the app container, with its RemoteController
 * cached in remote. The system properties must be set before lazyHolder.getValue(), since that is
 * where the container is fetched. Subclasses may override startTv but must call it. The helpers
 * read the UI state, connect to the TV, press keys through TypedTask, and poll conditions. stopTv
 * releases AppState before stopping the server.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import io.github.dornelio.webmote.WebmoteApplication;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import tv.TvStandIn;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Starts the TV stand-in on 127.0.0.1, points the settings at it and builds the app container. */
public abstract class TvTest {
    protected TvStandIn tv;
    protected ComposeHost app;
    protected RemoteController remote;

    @Before
    public void startTv() throws Exception {
        tv = new TvStandIn().start();
        System.setProperty("webmote.ssapPort", String.valueOf(tv.ssapPort()));
        System.setProperty("webmote.ssdpHost", "127.0.0.1");
        System.setProperty("webmote.ssdpPort", String.valueOf(tv.ssdpPort()));
        System.setProperty("webmote.wakeTargets", "127.0.0.1");
        System.setProperty("webmote.wakePort", String.valueOf(tv.wolPort()));
        // A 1000 ms connect window and a 200 ms retry delay keep reconnects well inside await's
        // polling time.
        System.setProperty("webmote.connectWindowMs", "1000");
        System.setProperty("webmote.retryDelayMs", "200");
        app = (ComposeHost) ((WebmoteApplication) RuntimeEnvironment.getApplication()).lazyHolder.getValue();
        remote = app.remote;
    }

    @After
    public void stopTv() {
        // Calls AppState.release through TypedTask so the session is let go before the TV stops.
        new TypedTask(0, app.appState, AppState.class, "release", "release()V", 0, (byte) 13).invoke();
        tv.stop();
    }

    protected RemoteUiState ui() {
        return (RemoteUiState) app.appState.uiState.getValue();
    }

    protected void connect() throws Exception {
        // Registers the TV as discovered, sends a key command, then waits for Connected. Any tv
        // mode must be set before this call.
        app.devices.upsertDiscovered("127.0.0.1", "TV");
        remote.register(new RemoteKeyCommand(remote, (byte) 13));
        await(() -> ui().connectionState == ConnectionState.Connected);
    }

    protected void press(int kind) {
        new TypedTask(0, remote, RemoteController.class, "press", "press()V", 0, (byte) kind).invoke();
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, then checks once more. A condition met late
     * passes, and a timeout fails the test.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
