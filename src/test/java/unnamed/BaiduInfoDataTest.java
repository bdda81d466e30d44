package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.obraren.content.info.InfoType;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduInfoDataTest {

    private static BaiduInfoData item(Object... getterAndValue) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < getterAndValue.length; i += 2) values.put((String) getterAndValue[i], getterAndValue[i + 1]);
        IBasicCPUData data = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> values.get(method.getName()));
        return new BaiduInfoData(data);
    }

    // The feed item's type word names its kind, in any case; other words are unknown.
    @Test
    public void typeWordsMapToInfoTypes() {
        assertEquals(InfoType.INFO, item("getType", "News").getInfoType());
        assertEquals(InfoType.IMAGE, item("getType", "image").getInfoType());
        assertEquals(InfoType.VIDEO, item("getType", "VIDEO").getInfoType());
        assertEquals(InfoType.UNKNOWN, item("getType", "poll").getInfoType());
    }

    // The hot count is the score in millionths, rounded; the hot image gets the https scheme.
    @Test
    public void hotCountAndImage() {
        BaiduInfoData data = item("getScore", 0.1234567, "getImage", "//img.test/a.png");
        assertEquals(123457L, data.getHotCount());
        assertEquals("https://img.test/a.png", data.getHotImage());
    }

    // An ad without a brand shows the default brand name; news keeps its (empty) brand.
    @Test
    public void adWithoutBrandGetsTheDefaultBrand() {
        Context context = RuntimeEnvironment.getApplication();
        Module.register(IBaiduModule.class, () -> context);
        assertEquals("百度", item("getType", "", "getBrandName", "").getAppBrandName());
        assertEquals("", item("getType", "news", "getBrandName", "").getAppBrandName());
        assertEquals("Acme", item("getType", "", "getBrandName", "Acme").getAppBrandName());
    }
}
