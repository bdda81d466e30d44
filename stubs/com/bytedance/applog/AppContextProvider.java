// Stand-in for the ByteDance AppLog analytics SDK's header values: the stand-in registers no device, so its header holds none.
package com.bytedance.applog;

public final class AppContextProvider {
    private AppContextProvider() {
    }

    /** The header value under {@code key}, or {@code defaultValue} when the header holds none. */
    public static <T> T getValue(String key, T defaultValue) {
        return defaultValue;
    }

    /** The A/B test versions the device is in; none without a registered device. */
    public static String getAbVersion() {
        return null;
    }

    /** Whether requests ask for encrypted data; not without a registered device. */
    public static boolean isTtDataEnabled() {
        return false;
    }
}
