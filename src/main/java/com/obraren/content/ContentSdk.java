package com.obraren.content;

import android.content.Context;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaiduInfoData;
import unnamed.CpuAdParams;
import unnamed.StringDecoder;

/**
 * The content SDK: loads the news feed of a channel from the Baidu content feed.
 */
public final class ContentSdk {
    private static final ContentSdk API = new ContentSdk();
    /** The first page of a channel. */
    private static final int FIRST_PAGE = 1;

    private ContentSdk() {
    }

    public static ContentSdk api() {
        return API;
    }

    /**
     * Loads the first page of the channel the parameters name; the parameters' listener is told the loader of the
     * channel's page (and the channel), or the error.
     */
    public void preloadInfo(Context context, final InfoParams infoParams) {
        final Context applicationContext = context.getApplicationContext();
        Module.register(IBaiduModule.class, () -> applicationContext);

        final String channel = infoParams.getChannel();
        final ContentConfig contentConfig = new ContentConfig(StringDecoder.decode(""));
        CpuAdParams cpuAdParams = new CpuAdParams(infoParams, contentConfig, channel);

        NativeCPUManager manager = new NativeCPUManager(applicationContext, cpuAdParams.getSourceId(),
                new NativeCPUManager.CPUAdListener() {
                    @Override
                    public void onAdLoaded(List<IBasicCPUData> list) {
                        List<InfoData> items = new ArrayList<>(list.size());
                        for (IBasicCPUData data : list) {
                            BaiduInfoData item = new BaiduInfoData(data);
                            item.setConfig(contentConfig);
                            items.add(item);
                        }
                        InfoLoader loader = new InfoLoader(infoParams, Collections.singletonMap(channel, items));
                        infoParams.getListener().onLoaded(loader, Collections.singletonList(channel));
                    }

                    @Override
                    public void onAdError(String message, int errorCode) {
                        infoParams.getListener().onLoadedError(message);
                    }
                });
        manager.setRequestParameter(cpuAdParams.buildCpuAdRequest());
        manager.setRequestTimeoutMillis(cpuAdParams.getRequestTimeout());
        manager.setPageSize(cpuAdParams.getPageSize());
        manager.loadAd(FIRST_PAGE, cpuAdParams.getChannelId(), true);
    }
}
