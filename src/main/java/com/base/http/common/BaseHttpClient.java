package com.base.http.common;

import com.base.http.impl.okhttp.OkHttpImpl;

/**
 * The app's one http client. getHttpImpl() always returns the same OkHttpImpl, so a reference
 * taken before init() sees the configuration that init() sets later.
 */
public class BaseHttpClient {
    private static final BaseHttpClient BASE_CLIENT = new BaseHttpClient();

    private final OkHttpImpl httpImpl = new OkHttpImpl();

    public static BaseHttpClient getBaseClient() {
        return BASE_CLIENT;
    }

    public void init(HttpConfiguration configuration) {
        httpImpl.init(configuration);
    }

    public OkHttpImpl getHttpImpl() {
        return httpImpl;
    }
}
