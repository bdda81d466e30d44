// Stand-in for the Tencent GDT (Youlianghui) ad SDK's reward video ad: the project only builds it with its
// server-side verification options.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

public class RewardVideoAD {
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }
}
