/*
 * Resolves routed service implementations by path through RouteNavigator and memoises them in a
 * map held by one lazily created shared instance. Each typed getter passes its own decoded route
 * path to getService, which returns the result cast to the interface that getter declares. Two
 * getters fall back to no-op implementations, so callers never get null from them despite the
 * Nullable annotation. The rest may return null when the route cannot be resolved.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.router.service.IEcpmService;
import com.obraren.tool.router.service.IForceUpgradeService;
import com.obraren.tool.router.service.ILaunchModuleService;
import com.obraren.tool.router.service.IOSFunctionService;
import com.obraren.tool.router.service.IPushService;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IToolDeskTopService;
import com.obraren.tool.router.service.IToolHiService;

import java.util.HashMap;

/**
 * 服务获取入口，按路由路径缓存服务实例
 *
 */

public class ServiceRouter {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ServiceRouter instance;
    /**
     * Keyed by route path, and holds whatever navigation returned, including null, so a
     * successfully navigated path reaches the router only once.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                // The outer check skips locking once the instance exists. This inner check stops
                // two threads that both saw null from each creating an instance.
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Ecpm Service
     *
     * @return service
     */
    @Nullable
    public IEcpmService getEcpmService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * 强制升级Service
     *
     * @return service
     */
    @Nullable
    public IForceUpgradeService getForceUpgradeService() {
        IForceUpgradeService service = getService(StringDecoder.decode(""));
        // Falls back to an anonymous implementation whose methods do nothing, so callers can use
        // it without a null check. A fresh fallback is built on every call while the service is
        // missing.
        return service != null ? service : new IForceUpgradeService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void J() {

            }

            @Override
            public void y0(Context context, UpgradeCallback callback) {

            }
        };
    }

    /**
     * 启动模块Service
     *
     * @return service
     */
    @Nullable
    public ILaunchModuleService getLaunchModuleService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * 桌面Service
     *
     * @return service
     */
    @Nullable
    public IToolDeskTopService getToolDeskTopService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * Hi Service
     *
     * @return service
     */
    @Nullable
    public IToolHiService getToolHiService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * OS功能Service
     *
     * @return service
     */
    @Nullable
    public IOSFunctionService getOSFunctionService() {
        IOSFunctionService service = getService(StringDecoder.decode(""));
        //为了防止出现空指针，返回一个空实现
        return service != null ? service : new IOSFunctionService() {

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public boolean isInitialized() {
                // Returns false, so code that checks initialization treats the fallback as not
                // initialized.
                return false;
            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void P(boolean isAgreedUserProtocol) {

            }

            @Override
            public void q0(Application context, String umengAppKey, String umengChannelName,
                           String cloudUserId, boolean isDebug, String serverName) {

            }
        };
    }

    /**
     * 推送Service
     *
     * @return service
     */
    @Nullable
    public IPushService getPushService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * 通用统计
     *
     * @return service
     */
    @Nullable
    public IStatisticsService getStatisticsService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * 通用配置获取
     *
     * @return service
     */
    @Nullable
    public IToolConfigService getToolConfigService() {
        return getService(StringDecoder.decode(""));
    }

    /**
     * 通过路由路径获取指定服务
     *
     * @param serviceName 路由路径
     * @param <T>         service
     * @return service
     */
    public <T extends IProvider> T getService(String serviceName) {
        // Null or empty paths return null before the cache or the router is touched.
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }

        if (providers.containsKey(serviceName)) {
            // The cast to T is unchecked, so requesting a cached path as a different type fails
            // with ClassCastException at the caller's assignment, not here.
            return (T) providers.get(serviceName);
        }

        T service = null;
        try {
            // If navigation throws, the exception is printed and null is returned without caching,
            // so the next call for that path tries the router again.
            service = (T) RouteNavigator.getInstance().build(serviceName).navigation();
            providers.put(serviceName, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }
}
