package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import io.github.dornelio.webmote.MainActivity;
import io.github.dornelio.webmote.RunMainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import okhttp3.WebSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreenTest extends TvTest {
    private final List<String> sent = new ArrayList<>();
    private ActivityController<MainActivity> activity;
    private View decor;

    // Opens the app on the stand-in TV; what goes over the pointer socket (not in this build yet) is recorded.
    private void open() throws Exception {
        WebSocket socket = (WebSocket) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebSocket.class},
                (proxy, method, args) -> method.getName().equals("send") && sent.add(((String) args[0]).trim().replaceAll(".*\n", "")));
        Field source = ButtonSender.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(remote.pointer, (Function0<PointerSocket>) () -> new PointerSocket(new SocketHandle(socket), new DoneSignal()));
        app.c.upsertDiscovered("127.0.0.1", "TV");
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        decor = activity.get().getWindow().getDecorView();
        await(() -> ui().connectionState == ConnectionState.Connected);
        RunMainActivity.settle(100);
    }

    private void click(String name) {
        assertTrue(name, RunMainActivity.click(decor, name));
    }

    private View find(String name) {
        return RunMainActivity.find(decor, name);
    }

    @After
    public void close() {
        activity.pause().stop().destroy();
    }

    @Test
    public void theRemoteOpensConnectedAndSendsTheDpad() throws Exception {
        open();
        assertNotNull(find("TV \u00b7 Connected"));
        click("Up");
        click("OK");
        click("Back");
        assertEquals(List.of("name:UP", "type:click", "name:BACK"), sent);
    }

    @Test
    public void channelAndPowerButtonsReachTheTv() throws Exception {
        open();
        click("Channel up");
        await(() -> tv.channel == 8);
        click("Channel down");
        await(() -> tv.channel == 7);
        click("Power off");
        await(() -> !tv.on);
        app.c.update("127.0.0.1", new DeviceUpdate(tv.wiredMac, null, (byte) 3));
        click("Power on");
        await(() -> tv.on && ui().connectionState == ConnectionState.Connected);
    }

    @Test
    public void theWarningIsCancelledOrAcceptedOnce() throws Exception {
        open();
        click("Service keys");
        click("Cancel");
        assertNotNull(find("Power off"));
        click("Service keys");
        click("Accept");
        assertTrue(app.e.preferences.getBoolean("service_warning_accepted", false));
        assertNull(find("Service menu warning"));
        click("Navigate up");
        click("Service keys");
        assertNull(find("Service menu warning"));
    }

    @Test
    public void aServiceKeyIsSentOnlyOnConfirm() throws Exception {
        open();
        click("Service keys");
        click("Accept");
        click("InStart");
        assertNotNull(find("Send InStart to TV?"));
        click("Cancel");
        assertNull(find("Send InStart to TV?"));
        assertTrue(sent.isEmpty());
        click("InStart");
        click("Send InStart");
        assertEquals(List.of("name:IN_START"), sent);
    }

    @Test
    public void numberPadAndArrowKeysOfThePanelAreSent() throws Exception {
        open();
        click("Service keys");
        click("Accept");
        for (String key : new String[] {"1", "0", "Asterisk", "Left", "OK", "Exit"}) {
            click(key);
        }
        assertEquals(List.of("name:1", "name:0", "name:ASTERISK", "name:LEFT", "name:ENTER", "name:EXIT"), sent);
    }

    @Test
    public void keysAreDisabledWhileThePointerIsUnavailable() throws Exception {
        open();
        ((xq2) app.appState.uiState).k(null, RemoteUiState.copy(ui(), null, null, null, false, null, null, null, null, null, null, null,
                new PointerStatus(null, oo.Unavailable, oo.Unknown), 2047));
        RunMainActivity.settle(100);
        assertFalse(find("Up").isEnabled());
        click("Service keys");
        click("Accept");
        assertFalse(find("5").isEnabled());
        click("5");
        click("Up");
        assertTrue(sent.isEmpty());
    }
}
