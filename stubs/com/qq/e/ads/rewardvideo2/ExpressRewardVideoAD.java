// Stand-in for the Tencent GDT (Youlianghui) ad SDK's template reward video ad: the project only builds it with
// its server-side verification options.
package com.qq.e.ads.rewardvideo2;

import android.content.Context;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

public class ExpressRewardVideoAD {
    private ServerSideVerificationOptions options;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }
}
