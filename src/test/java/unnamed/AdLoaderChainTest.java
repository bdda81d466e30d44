package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderChainTest {

    final List<String> loaded = new ArrayList<>();

    AdLoader loader(String adId) {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("src");
        return new ErrorAdLoader(app, new SimpleAdSource("src"), item, new SimpleAdListener() {
            @Override public void onAdLoaded() { loaded.add(adId); }
        }, new AdWorkerParams(), "scene");
    }

    // The chain waits for every loader's result, then tells only the first success in order, once.
    @Test
    public void firstSuccessInOrderIsToldOnceAllHaveResults() {
        AdLoader a = loader("a");
        AdLoader b = loader("b");
        AdLoader c = loader("c");
        AdLoaderChain chain = new AdLoaderChain("chain");
        chain.addLoader(a);
        chain.addLoader(b);
        chain.addLoader(c);
        c.mHasLoadResult = true;
        c.loadSucceed = true;
        chain.onLoaderSuccess(c);
        assertEquals(List.of(), loaded);
        a.mHasLoadResult = true;
        b.mHasLoadResult = true;
        b.loadSucceed = true;
        chain.onLoaderFailure(a);
        chain.onLoaderSuccess(b);
        assertEquals(List.of("b"), loaded);
    }
}
