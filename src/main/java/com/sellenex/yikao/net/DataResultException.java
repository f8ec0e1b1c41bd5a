package com.sellenex.yikao.net;

/**
 * 服务器返回 state 不为 1 时抛出, msg 为服务器的提示
 */
public class DataResultException extends RuntimeException {
    private String msg;

    public DataResultException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
