// Stand-in for the Tencent GDT (Youlianghui) ad SDK's manager: hands out the buyer id used for server-side bidding,
// one random id per process.
package com.qq.e.comm.managers;

import java.util.UUID;

public class GDTAdManager {
    private String buyerId;

    GDTAdManager() {
    }

    public synchronized String getBuyerId() {
        if (buyerId == null) {
            buyerId = UUID.randomUUID().toString();
        }
        return buyerId;
    }
}
