// Stand-in for the MSA device-identifier SDK's MdidSdkHelper: no identifier service runs on this device, so it answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    /** The device does not support the identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * Starts reading the identifiers; the listener hears back only when the device supports them.
     *
     * @return 0 when the request started, else an error code
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
