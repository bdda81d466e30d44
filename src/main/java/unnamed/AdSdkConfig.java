package unnamed;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;

/**
 * 应用接入广告 SDK 时提供的各启动阶段的初始化
 */
public interface AdSdkConfig {

    /**
     * 最早的初始化
     *
     * @param byChannel 是否由渠道激活流程发起
     */
    void preInit(Application application, boolean byChannel);

    /**
     * 非自然量渠道的初始化
     */
    void initForChannel(Application application);

    /**
     * 组件初始化
     */
    void initComponents(Application application);

    /**
     * 广告 SDK 初始化
     *
     * @param byChannel 是否由渠道激活流程发起
     */
    void initSdk(Application application, boolean byChannel);

    /**
     * 初始化之后的处理
     */
    void postInit(Application application);

    /**
     * 上报渠道激活
     *
     * @param byChannel     是否由渠道激活流程发起
     * @param channel       激活渠道
     * @param natureChannel 是否自然量
     * @param callback      激活结果
     */
    void activate(Application application, boolean byChannel, String channel, boolean natureChannel,
                  IResponse<Object> callback);

    /**
     * 激活完成，准备展示广告
     */
    void onActivated(Application application);

    /**
     * 渠道确定
     */
    void onChannelReady(Application application, String channel);
}
