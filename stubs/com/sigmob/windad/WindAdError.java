// Stand-in for the Sigmob ad SDK's error.
package com.sigmob.windad;

public class WindAdError {
    public static final int ERROR_UNKNOWN_PLACEMENT = 600100;
    public static final int ERROR_NOT_READY = 600101;

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
