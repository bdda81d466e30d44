package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimRegionProviderTest {

    // the SIM's country goes in as "sim_region"; none when the SIM gives none
    @Test
    public void collectsSimCountry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("cn");
        JSONObject info = new JSONObject();
        assertTrue(new SimRegionProvider(context).collect(info));
        assertEquals("cn", info.getString("sim_region"));
        shadowOf(tm).setSimCountryIso("");
        JSONObject empty = new JSONObject();
        new SimRegionProvider(context).collect(empty);
        assertFalse(empty.has("sim_region"));
    }
}
