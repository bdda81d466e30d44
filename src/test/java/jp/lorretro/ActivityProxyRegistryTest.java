package jp.lorretro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityProxyRegistryTest {

    // An unknown proxy class gives no proxy, and a page that is not registered is not one of the registry's.
    @Test
    public void unknownProxyAndUnregisteredPage() {
        assertNull(ActivityProxyRegistry.getProxy("jp.lorretro.NoSuchProxy"));
        assertFalse(ActivityProxyRegistry.isOA(Robolectric.buildActivity(Activity.class).get()));
    }
}
