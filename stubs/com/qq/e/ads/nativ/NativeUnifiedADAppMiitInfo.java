// Stand-in for the Tencent GDT (Youlianghui) ad SDK's app disclosure info of a native ad.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();
}
