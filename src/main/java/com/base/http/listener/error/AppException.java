package com.base.http.listener.error;

/**
 * A refusal by the server: its status code and message.
 */
public class AppException extends Exception {
    private final int code;

    public AppException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
