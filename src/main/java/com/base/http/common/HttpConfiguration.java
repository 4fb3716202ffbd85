/*
 * Immutable settings for the shared http client; Builder gathers them over defaults and build
 * copies every field, so changing the Builder afterwards does not change a configuration already
 * built. OkHttpImpl reads these values when it first builds its client after init.
 */
package com.base.http.common;

import android.app.Application;

import java.io.File;

import okhttp3.CookieJar;

/**
 * Settings of the shared http client, made with its Builder.
 */
public class HttpConfiguration {
    /**
     * No default; OkHttpImpl adds a trailing slash if missing before handing it to Retrofit.
     */
    private final String baseUrl;
    private final CookieJar cookieJar;
    private final File diskCacheDir;
    private final long diskCacheSize;
    private final boolean retryOnConnectionFailure;
    private final boolean openLog;

    private HttpConfiguration(Builder builder) {
        baseUrl = builder.baseUrl;
        cookieJar = builder.cookieJar;
        diskCacheDir = builder.diskCacheDir;
        diskCacheSize = builder.diskCacheSize;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        openLog = builder.openLog;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public File getDiskCacheDir() {
        return diskCacheDir;
    }

    public long getDiskCacheSize() {
        return diskCacheSize;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    public static class Builder {
        private String baseUrl;
        /**
         * By default no cookies are kept or sent; pass a CookieJarImpl to keep them across
         * requests and restarts.
         */
        private CookieJar cookieJar = CookieJar.NO_COOKIES;
        private File diskCacheDir;
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, the limit of the OkHttp disk cache.
         */
        private long diskCacheSize = 10 * 1024 * 1024;
        /**
         * OkHttp retries a request after a connection failure unless this is set to false.
         */
        private boolean retryOnConnectionFailure = true;
        /**
         * Off by default; when on, OkHttpImpl logs each call's method, url and status code.
         */
        private boolean openLog;

        public Builder(Application application) {
            // The cache defaults to the app's internal cache dir; diskCacheDir(null) turns the
            // disk cache off, as OkHttpImpl adds a Cache only for a non-null dir.
            diskCacheDir = application.getCacheDir();
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder diskCacheDir(File diskCacheDir) {
            this.diskCacheDir = diskCacheDir;
            return this;
        }

        public Builder diskCacheSize(long diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public Builder setOpenLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public HttpConfiguration build() {
            return new HttpConfiguration(this);
        }
    }
}
