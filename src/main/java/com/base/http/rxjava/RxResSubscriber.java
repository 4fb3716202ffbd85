/*
 * Observer base that turns any error of a request stream into one HttpException with a code and a
 * text to show, so subclasses handle only onNextData and onError(HttpException). Server statuses
 * keep their code, while network, parse and other failures get the own codes 1002, 1001 and 1000.
 */
package com.base.http.rxjava;

import com.base.http.listener.error.AppException;
import com.base.http.listener.error.HttpException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: the value goes to onNextData, any failure to onError(HttpException).
 */
public abstract class RxResSubscriber<T> implements Observer<T> {
    private static final int CODE_UNKNOWN = 1000;
    private static final int CODE_PARSE = 1001;
    private static final int CODE_NETWORK = 1002;

    public abstract void onNextData(T t);

    public abstract void onError(HttpException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onNextData(t);
    }

    @Override
    public void onError(Throwable e) {
        // Every Throwable of the stream passes through here, so onError(HttpException) receives
        // all failures already converted.
        onError(toHttpException(e));
    }

    @Override
    public void onComplete() {
    }

    private static HttpException toHttpException(Throwable e) {
        // An HttpException passes through unchanged.
        if (e instanceof HttpException) {
            return (HttpException) e;
        }
        // A server refusal keeps its own code and message.
        if (e instanceof AppException) {
            return new HttpException(((AppException) e).getCode(), e.getMessage(), e);
        }
        if (e instanceof retrofit2.HttpException) {
            // A non-2xx answer keeps its status, for example 404 gives code 404 and a server-error
            // text showing 404.
            int code = ((retrofit2.HttpException) e).code();
            return new HttpException(code, "服务器错误(" + code + ")", e);
        }
        // SocketTimeoutException is itself an IOException, so it must be tested before the general
        // IOException case to get its own timeout text.
        if (e instanceof SocketTimeoutException) {
            return new HttpException(CODE_NETWORK, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof IOException) {
            return new HttpException(CODE_NETWORK, "网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException) {
            return new HttpException(CODE_PARSE, "数据解析错误", e);
        }
        // Anything else gets code 1000 and a generic unknown-error text.
        return new HttpException(CODE_UNKNOWN, "未知错误", e);
    }
}
