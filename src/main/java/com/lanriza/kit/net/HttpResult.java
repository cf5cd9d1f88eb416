package com.lanriza.kit.net;

/**
 * The server's envelope around every answer:
 * {"code":200,"msg":"...","timestamp":<server time in ms>,"data":...}. Only code 200 is a success.
 */
public class HttpResult<T> {
    private static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private long timestamp;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
