/*
 * Robolectric checks of two small helpers: InvalidationCallbackList forgetting a dead client's
 * name in MultiInstanceInvalidationService, and PackageSignatureLookup reading signatures from the
 * PackageManager.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import androidx.room.MultiInstanceInvalidationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidFragmentsTest {
    @Test
    public void deadCallbackRemovesItsClientName() {
        MultiInstanceInvalidationService service = new MultiInstanceInvalidationService();
        service.clientNames.put(7, "client");
        service.clientNames.put(8, "other");
        InvalidationCallbackList callbacks = new InvalidationCallbackList(service);
        // Binder::new implements the callback's single method, so each call yields a new Binder.
        IMultiInstanceInvalidationCallback callback = Binder::new;
        assertTrue(callbacks.register(callback, 7));
        // Only the name registered under id 7 is removed; client 8 keeps its entry.
        callbacks.onCallbackDied(callback, 7);
        assertEquals(java.util.Map.of(8, "other"), service.clientNames);
    }

    @Test
    public void signaturesOfAnInstalledPackage() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.tv";
        info.signatures = new Signature[] {new Signature("0102")};
        // Installs the package into Robolectric's shadow PackageManager so that getSignatures can
        // find it.
        shadowOf(pm).installPackage(info);
        PackageSignatureLookup lookup = new PackageSignatureLookup((byte) 0);
        assertArrayEquals(info.signatures, lookup.getSignatures(pm, "com.example.tv"));
        // An unknown package name surfaces as NameNotFoundException, not as an empty array.
        assertThrows(PackageManager.NameNotFoundException.class, () -> lookup.getSignatures(pm, "missing"));
    }
}
