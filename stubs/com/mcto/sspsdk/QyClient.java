// Stand-in for the iQiyi ad SDK's client: makes the ad loaders.
package com.mcto.sspsdk;

import android.content.Context;

public class QyClient {
    QyClient() {
    }

    public IQYNative createAdNative(Context context) {
        return new QyNativeLoader(context);
    }
}
