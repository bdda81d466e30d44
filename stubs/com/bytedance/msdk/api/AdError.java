// Stand-in for the GroMore (ByteDance mediation) ad SDK's load error.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_AD_UNIT = 40006;

    public final int code;
    public final String message;
    public final int thirdSdkErrorCode;
    public final String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorCode = code;
        this.thirdSdkErrorMessage = message;
    }
}
