package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloadItemInfoTest {

    // items without a launch or its params are dropped; the rest are flattened and sorted by their sort value
    @Test
    public void fromPreloadConfigFiltersAndSorts() throws Exception {
        JSONObject json = new JSONObject("{\"list\":["
                + "{\"id\":1,\"sort\":3,\"adSourceId\":\"s1\",\"launch\":{\"typeId\":7,\"param\":"
                + "{\"downloadUrl\":\"u1\",\"packageName\":\"p1\",\"appName\":\"a1\"}}},"
                + "{\"id\":2,\"sort\":1,\"adSourceId\":\"s2\",\"launch\":{\"typeId\":8,\"param\":{\"packageName\":\"p2\"}}},"
                + "{\"id\":3,\"sort\":0},"
                + "{\"id\":4,\"sort\":0,\"launch\":{\"typeId\":9}}]}");
        List<PreloadItemInfo> items = PreloadItemInfo.fromPreloadConfig(PreloadConfig.parseJson(json));
        assertEquals(2, items.size());
        PreloadItemInfo first = items.get(0), second = items.get(1);
        assertEquals(2, first.getId());
        assertEquals("p2", first.getPackageName());
        assertEquals(8, first.getTypeId());
        assertEquals(1, second.getId());
        assertEquals(3, second.getSort());
        assertEquals("u1", second.getDownloadUrl());
        assertEquals("a1", second.getAppName());
        assertEquals("s1", second.getAdSourceId());
        assertEquals(7, second.getTypeId());
        assertTrue(PreloadItemInfo.fromPreloadConfig(null).isEmpty());
        assertTrue(PreloadItemInfo.fromPreloadConfig(new PreloadConfig()).isEmpty());
    }
}
