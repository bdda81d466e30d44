// Stand-in for the Tencent GDT (Youlianghui) ad SDK's error.
package com.qq.e.comm.util;

public class AdError {
    public static final int UNKNOWN_PLACEMENT = 4001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
