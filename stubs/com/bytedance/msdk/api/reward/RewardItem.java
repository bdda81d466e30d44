// Stand-in for the GroMore (ByteDance mediation) ad SDK's verified reward.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    RewardItem() {
    }
}
