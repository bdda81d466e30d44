// Stand-in for the ByteDance AppLog analytics SDK's device-id accessor: the stand-in registers no device, so it has none.
package com.bytedance.applog;

import android.content.Context;

public final class x2 {
    private x2() {
    }

    public static String a(Context context) {
        return null;
    }
}
