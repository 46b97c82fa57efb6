package io.github.dornelio.webmote;

import static org.junit.Assert.assertEquals;

import app.canapestudio.webmote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appStringsResolveThroughTheApplicationContext() {
        assertEquals("OK", RuntimeEnvironment.getApplication().getString(R.string.remote_ok));
    }
}
