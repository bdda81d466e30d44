// Stand-in for the Tencent GDT (Youlianghui) ad SDK's template reward video listener (the project only passes it on).
package com.qq.e.ads.rewardvideo2;

public interface ExpressRewardVideoAdListener {
}
