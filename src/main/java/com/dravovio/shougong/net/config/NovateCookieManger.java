/*
 * Persists OkHttp cookies per host. saveFromResponse merges new cookies into the host's stored set
 * and writes it back; loadForRequest reads that set and returns the cookies matching the request
 * URL. Both go through read, which parses the stored strings and drops expired ones, and write,
 * which stores the unexpired ones. Both public methods are synchronized, so two read-merge-write
 * sequences on this instance can't interleave.
 */
package com.dravovio.shougong.net.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of the OkHttp client that survives restarts: the cookies of each host are kept in
 * shared preferences in their Set-Cookie form. Expired ones are dropped when read.
 */
public class NovateCookieManger implements CookieJar {

    private static final String PREFS = "cookie_prefs";

    private final SharedPreferences prefs;

    public NovateCookieManger(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Nothing to merge; returning early also avoids rewriting the stored set.
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        // Starts from the host's stored cookies, already without expired ones, so each save also
        // prunes them.
        List<Cookie> stored = read(url);
        for (Cookie cookie : cookies) {
            // A new cookie replaces the one with the same name, domain and path.
            for (int i = stored.size() - 1; i >= 0; i--) {
                Cookie old = stored.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    stored.remove(i);
                }
            }
            // Added even when already expired. write then leaves it out, so a cookie the server
            // expires removes the stored one.
            stored.add(cookie);
        }
        write(url, stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            // The stored set holds every cookie saved for the host, so domain, path and secure
            // flag still have to be checked per URL.
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            // Entries that Cookie.parse can't read come back null and are skipped.
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null && cookie.expiresAt() > now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private void write(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        Set<String> values = new HashSet<>();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now) {
                values.add(cookie.toString());
            }
        }
        // Replaces the host's whole set and writes it asynchronously. The key is the exact host,
        // so two subdomains keep separate sets.
        prefs.edit().putStringSet(url.host(), values).apply();
    }
}
