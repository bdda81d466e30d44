package com.lorvaria.cleaner.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回失败（success 为 false 或错误码不为 0）
 */
public class CommonServerError extends VolleyError {

    private boolean success;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 服务端给的错误信息；没有时为异常的描述
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
