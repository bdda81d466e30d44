// Stand-in for the Tencent GDT (Youlianghui) ad SDK's reward video listener (the project only passes it on).
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
}
