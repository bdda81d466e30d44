/*
 * Maps each SDK service interface's canonical name to an implementation class name, creates those
 * classes by reflection once, and hands out the instances. initServices must run before
 * getService, because getService only reads the created instances. If a named class can't be
 * created, a warning is logged and createService tries a class name derived from the interface. If
 * that also fails, an IllegalStateException is thrown.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.services.IAliLoginService;
import com.obraren.sceneadsdk.base.services.IInnerBuyService;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.IModuleInsideGuideService;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.IWeChatService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ServiceLocator {
    /**
     * Maps an interface canonical name to an implementation class name. It is filled in the static
     * block and only read afterwards.
     */
    private static final Map<String, String> implClassNames = new HashMap<>();
    /**
     * Created instances, keyed by the same canonical names. It stays empty until initServices
     * runs, and a non-empty map is how initServices detects a previous run.
     */
    private static final Map<String, AppContextProvider> services = new HashMap<>();

    static {
        // Each of the eleven interfaces gets one entry. requireNonNull guards against
        // getCanonicalName returning null, so no key is ever null.
        String clzNameIModuleSceneAd = IModuleSceneAdService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIModuleSceneAd);
        String sceneAdImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIModuleSceneAd, sceneAdImpl);
        String clzNameISdkConfig = ISdkConfigService.class.getCanonicalName();
        Objects.requireNonNull(clzNameISdkConfig);
        String sdkConfigImpl = StringDecoder.decode("");
        implClassNames.put(clzNameISdkConfig, sdkConfigImpl);
        String clzNameIUser = IUserService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIUser);
        String userImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIUser, userImpl);
        String clzNameISupportService = ISupportService.class.getCanonicalName();
        Objects.requireNonNull(clzNameISupportService);
        String supportImpl = StringDecoder.decode("");
        implClassNames.put(clzNameISupportService, supportImpl);
        String clzNameITuia = ITuiaAdService.class.getCanonicalName();
        Objects.requireNonNull(clzNameITuia);
        String tuiaImpl = StringDecoder.decode("");
        implClassNames.put(clzNameITuia, tuiaImpl);
        String clzNameIWeChatService = IWeChatService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIWeChatService);
        String weChatImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIWeChatService, weChatImpl);
        String clzNameIModuleLSService = IModuleLSService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIModuleLSService);
        String lsImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIModuleLSService, lsImpl);
        String clzNameIModuleInsideGuideService = IModuleInsideGuideService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIModuleInsideGuideService);
        String insideGuideImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIModuleInsideGuideService, insideGuideImpl);
        String clzNameIAlilogin = IAliLoginService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIAlilogin);
        String aliLoginImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIAlilogin, aliLoginImpl);
        String clzNameIJPush = IJPushService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIJPush);
        String jPushImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIJPush, jPushImpl);
        String clzNameIInnerBuy = IInnerBuyService.class.getCanonicalName();
        Objects.requireNonNull(clzNameIInnerBuy);
        String innerBuyImpl = StringDecoder.decode("");
        implClassNames.put(clzNameIInnerBuy, innerBuyImpl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends AppContextProvider> T getService(Class<T> clzz) {
        // Looks up the same canonical-name key used at registration. The cast is unchecked, so a
        // type mismatch surfaces only where the caller uses the result.
        return (T) services.get(clzz.getCanonicalName());
    }

    public static void initServices(Application context) {
        // 保证 service的只有初始化一次
        if (!services.isEmpty()) {
            return;
        }

        // HashMap iteration order is unspecified, so services are created and initialized in no
        // fixed order.
        for (Map.Entry<String, String> entry : implClassNames.entrySet()) {
            String key = entry.getKey();
            String className = entry.getValue();
            AppContextProvider instance;

            try {
                // This needs an accessible no-arg constructor. Any exception, including a failed
                // cast, goes to the fallback.
                instance = (AppContextProvider) Class.forName(className).newInstance();
            } catch (Exception e) {
                String warnStr = StringDecoder.decode("")
                        + className
                        + StringDecoder.decode("");
                LogUtils.logw(null, warnStr);
                // The fallback is derived from the interface name (key), not from the class that
                // just failed.
                instance = createService(key);
            }

            // init runs before put. If it throws, that entry is not stored and the rest are
            // skipped. A later call retries only if nothing was stored yet.
            instance.init(context);
            services.put(key, instance);
        }
    }

    @NonNull
    private static AppContextProvider createService(String clzName) {
        // The candidate is the interface's canonical name followed by the text StringDecoder
        // returns.
        String sdkClassName = clzName + StringDecoder.decode("");

        try {
            Class clzz = Class.forName(sdkClassName);
            return (AppContextProvider) clzz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // This failure escapes initServices. The message names both class names and the cause.
            throw new IllegalStateException(StringDecoder.decode("")
                    + sdkClassName
                    + StringDecoder.decode("")
                    + clzName
                    + StringDecoder.decode("")
                    + e.getMessage());
        }

    }
}
