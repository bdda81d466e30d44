package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstantJsonBuilderTest {

    // scene under "m", trace id under "t", other params by their keys, as one JSON object
    @Test
    public void buildsJsonOfParams() throws Exception {
        String json = new InstantJsonBuilder().setScene("home").setTraceId("t1").set("k", "v").set("k", "w").build();
        JSONObject o = new JSONObject(json);
        assertEquals(3, o.length());
        assertEquals("home", o.getString("m"));
        assertEquals("t1", o.getString("t"));
        assertEquals("w", o.getString("k"));
    }
}
