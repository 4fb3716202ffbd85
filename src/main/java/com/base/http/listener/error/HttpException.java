package com.base.http.listener.error;

/**
 * What a request's subscriber gets on failure: the server status (or an own code for network and
 * parse errors) and a message fit to show.
 */
public class HttpException extends Exception {
    private final int code;
    private final String displayMessage;

    public HttpException(int code, String displayMessage, Throwable cause) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
