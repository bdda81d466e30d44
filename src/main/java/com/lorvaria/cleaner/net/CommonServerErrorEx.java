package com.lorvaria.cleaner.net;

/**
 * 服务端返回失败，带服务端的状态码
 */
public class CommonServerErrorEx extends CommonServerError {

    private int status;

    public CommonServerErrorEx(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
