// Stand-in for the risk-control engine SDK: the callback that receives the device's AID.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, int resultCode);
}
