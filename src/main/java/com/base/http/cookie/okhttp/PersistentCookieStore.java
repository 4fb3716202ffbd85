/*
 * The constructor loads every saved host into memory; add merges new cookies and rewrites that
 * host's entry, and get drops expired cookies before filtering by url. add and get are
 * synchronized on the store, which guards the in-memory map.
 */
package com.base.http.cookie.okhttp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, in memory and in SharedPreferences (one entry per host: its cookies in
 * Set-Cookie form, one per line).
 */
public class PersistentCookieStore {
    private final SharedPreferences prefs;
    /**
     * Host to (name@domain+path to cookie); LinkedHashMap keeps insertion order, so saved lines
     * come back in the same order.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String host = entry.getKey();
            // Each saved line is parsed against an http url for its host, which gives host-only
            // cookies, saved without a domain, that host as their domain.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (String line : String.valueOf(entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                // Lines Cookie.parse rejects come back as null and are dropped.
                if (cookie != null) {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : newCookies) {
            // A cookie with the same name, domain and path replaces the stored one; one that is
            // already expired is still stored and only dropped by the next get.
            hostCookies.put(key(cookie), cookie);
        }
        // The host's whole entry is rewritten on every add; apply writes it in the background.
        save(url.host(), hostCookies);
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        // Cookies without an expiry pass this check, and since they are saved without one they
        // outlive the process.
        long now = System.currentTimeMillis();
        boolean expired = false;
        for (Iterator<Cookie> it = hostCookies.values().iterator(); it.hasNext(); ) {
            if (it.next().expiresAt() < now) {
                it.remove();
                expired = true;
            }
        }
        // The entry is rewritten only when something expired, so most reads write nothing.
        if (expired) {
            save(url.host(), hostCookies);
        }
        for (Cookie cookie : hostCookies.values()) {
            // matches applies the domain, path and secure rules, so some of a host's cookies may
            // be held back from some of its urls.
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void save(String host, Map<String, Cookie> hostCookies) {
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : hostCookies.values()) {
            lines.append(cookie).append('\n');
        }
        prefs.edit().putString(host, lines.toString()).apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
