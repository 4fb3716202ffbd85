package com.veltevel.common.http;

/**
 * Server envelope {"status":…, "message":…, "data":…}; status 0 or 2 means success, -11 logged out.
 */
public class BaseResultEntity<T> {
    public int status;
    public String message;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
