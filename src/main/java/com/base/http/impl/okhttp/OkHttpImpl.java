/*
 * Holds one configuration, builds an OkHttpClient from it on first use and caches one Retrofit per
 * base url on that client. init clears both, so clients and Retrofits made after it use the new
 * settings, while service objects made before keep the old client.
 */
package com.base.http.impl.okhttp;

import com.base.http.common.HttpConfiguration;
import com.base.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates Retrofit services (Gson bodies, RxJava2 Observables) on one OkHttpClient built from the
 * configuration.
 */
public class OkHttpImpl {
    private HttpConfiguration configuration;
    private OkHttpClient client;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public synchronized void init(HttpConfiguration configuration) {
        this.configuration = configuration;
        // Dropping the client and the Retrofits makes the next createApi rebuild them from the new
        // configuration.
        client = null;
        retrofits.clear();
    }

    public <T> T createApi(Class<T> service) {
        // The field is read once into a local, so the null check and getBaseUrl see the same
        // configuration.
        HttpConfiguration config = configuration;
        if (config == null) {
            throw new IllegalStateException("BaseHttpClient.init was not called");
        }
        return createApi(config.getBaseUrl(), service);
    }

    public synchronized <T> T createApi(String baseUrl, Class<T> service) {
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        // Each call returns a new service proxy; only the Retrofit is reused.
        return retrofit.create(service);
    }

    private OkHttpClient client() {
        if (configuration == null) {
            throw new IllegalStateException("BaseHttpClient.init was not called");
        }
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(configuration.isRetryOnConnectionFailure())
                    .cookieJar(configuration.getCookieJar());
            if (configuration.getDiskCacheDir() != null) {
                // The cache sits in an http subdir of the configured dir.
                builder.cache(new Cache(new File(configuration.getDiskCacheDir(), "http"), configuration.getDiskCacheSize()));
            }
            if (configuration.isOpenLog()) {
                // As an application interceptor it logs once per call, after the final response; a
                // call that throws is not logged.
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    LogUtil.e("http", request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                });
            }
            client = builder.build();
        }
        return client;
    }
}
